// Stand-in for the in-house ads SDK's app-open load request: ends with the load callback.
package openload

import config.LoadRequest
import listener.AdLoadCallback
import model.AdError
import model.AdStatus

class OpenAdRequest(val creator: OpenAdRequestCreator, val unitId: String?, val callback: AdLoadCallback) : LoadRequest {
    override fun fail(code: Int, message: String) = callback.onLoadEnd(AdStatus.STATUS_FAILED, null, AdError(code, message))
}

class OpenAdRequestCreator private constructor() {
    companion object {
        private val instance = OpenAdRequestCreator()

        @JvmStatic
        fun getInstance() = instance
    }
}
