/*
 * Receives the Boolean result of a version prompt and records the check time in both
 * `lastCheckVersionTime` and `AppSettings`. Popup handling depends on the version held in
 * `versionRef`. If it exists and is not full-force, true consumes and false enqueues a popup. A
 * null or full-force version only updates the timestamps.
 */
package app.push

import com.obvivex.model.CheckVersionInfo
import kotlin.jvm.internal.Ref
import popup.ThirdAuthManager
import settings.AppSettings

@Suppress("ClassName", "UNUSED_ANONYMOUS_PARAMETER")
class VersionCheckCallback(
    private val versionRef: Ref.ObjectRef<CheckVersionInfo?>,
    private val versionInfo: CheckVersionInfo?,
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        lastCheckVersionTime = System.currentTimeMillis()
        // The ref is read when the callback runs, not when it is built, so it reflects any value
        // set in between.
        val v = versionRef.element
        if (v != null && !v.isFullForce()) {
            if (it) {
                ThirdAuthManager.consume()
            } else {
                // False with no `versionInfo` queues VER_UPDATE; false with a `versionInfo` queues
                // PUSH.
                ThirdAuthManager.enqueue(
                    if (versionInfo == null) {
                        ThirdAuthManager.PopupType.VER_UPDATE
                    } else {
                        ThirdAuthManager.PopupType.PUSH
                    }
                )
            }
        }
        // A second clock read, so this stored value can differ slightly from
        // `lastCheckVersionTime`.
        AppSettings.setLastVersionCheckTime(System.currentTimeMillis())
    }
}
