// Stand-in for the in-house ads SDK's native ad loader and its network-init callback. It never
// holds a ready ad, so showNative draws nothing and reports the show as failed.
package loader

import android.view.ViewGroup
import display.NativeAd
import listener.NativeAdCallback
import model.AdError
import nativeload.NativeAdUnit
import result.AdInfo

/** type 4 is a native unit; other types (3 = reward) carry the bare placement id. */
class NativeAdLoader(placementId: String, type: Int) {
    val payload: Any? = if (type == 4) NativeAdUnit(placementId) else placementId

    fun readyAd(): AdInfo? = null

    fun showNative(container: ViewGroup, placeId: String, layoutId: Int, listener: NativeAdCallback): NativeAd? {
        listener.onAdShowFailed(readyAd(), AdError(-2001, "no fill"))
        return null
    }
}

interface LoadCallback {
    fun onSuccess(type: Int)
    fun onFailure(type: Int, result: LoadResult)
}

class LoadResult private constructor(val message: String) {
    companion object {
        @JvmStatic
        fun withMessage(message: String) = LoadResult(message)
    }
}
