package app.ads

import listener.InterstitialListener
import java.util.function.BiConsumer

/**
 * Releases a pending interstitial callback by closing it, so a flow that waits on it goes on.
 */
enum class ReleaseAction : BiConsumer<String?, InterstitialListener?> {
    RELEASE;

    override fun accept(placementId: String?, listener: InterstitialListener?) {
        listener?.f(0L, .0)
    }
}
