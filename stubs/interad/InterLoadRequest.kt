// Stand-in for the in-house ads SDK's interstitial load request: ends with the load callback.
package interad

import callback.AdLoadCallback
import config.LoadRequest
import model.AdError
import model.AdStatus

class InterLoadRequest(val manager: InterRequestManager, val adKey: String, val callback: AdLoadCallback, val isDefault: Boolean) : LoadRequest {
    override fun fail(code: Int, message: String) = callback.b(AdStatus.STATUS_FAILED, null, AdError(code, message))
}

class InterRequestManager private constructor() {
    companion object {
        private val instance = InterRequestManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
