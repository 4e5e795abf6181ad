// Stand-in for the in-house ads SDK's rewarded load request: ends with the load callback.
package rewardload

import config.LoadRequest
import listener.AdLoadCallback
import model.AdError
import model.AdStatus

class RewardAdRequest(val creator: RewardAdRequestCreator, val unitId: String?, val callback: AdLoadCallback) : LoadRequest {
    override fun fail(code: Int, message: String) = callback.onLoadEnd(AdStatus.STATUS_FAILED, null, AdError(code, message))
}

class RewardAdRequestCreator private constructor() {
    companion object {
        private val instance = RewardAdRequestCreator()

        @JvmStatic
        fun getInstance() = instance
    }
}
