// Stand-in for the in-house ads SDK's native load request and unit.
package nativeload

import config.LoadRequest
import listener.AdLoadCallback
import model.AdError
import model.AdStatus

class NativeAdRequest(val creator: NativeAdRequestCreator, val unitId: String, val callback: AdLoadCallback, val isDefault: Boolean) : LoadRequest {
    override fun fail(code: Int, message: String) = callback.onLoadEnd(AdStatus.STATUS_FAILED, null, AdError(code, message))
}

class NativeAdRequestCreator private constructor() {
    companion object {
        private val instance = NativeAdRequestCreator()

        @JvmStatic
        fun getInstance() = instance
    }
}

class NativeAdUnit(val placementId: String)
