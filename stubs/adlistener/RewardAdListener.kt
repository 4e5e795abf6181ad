// Stand-in for the in-house ads SDK's app-side full-screen (interstitial, reward) and native ad
// listeners: open no-ops under the names the screens override. A show failure (d) and a close (f)
// of the SDK's interstitial callback are passed on to all names of the same event.
package adlistener

import adcallback.AdListener2
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import listener.InterstitialListener

open class RewardAdListener : InterstitialListener {
    // the ad could not be shown (no ad): platform, type, error code, message
    open fun onAdFailed(platform: Platform, showType: ShowType, code: Int, message: String?) {}
    open fun onShowFailed(platform: Platform, showType: ShowType, errorCode: Int, message: String?) {}
    open fun onRewardAdClicked(platform: Platform, showType: ShowType, errCode: Int, errMsg: String?) {}
    open fun onAdClosed(platform: Platform, showType: ShowType, code: Int, message: String?) {}
    open fun onAdDismissed(platform: Platform, showType: ShowType, errorCode: Int, errorMessage: String?) {}

    // the ad was closed (after its reward, if any): time, value
    open fun onRewarded(time: Long, value: Double) {}
    open fun onNextStep(adId: Long, ecpm: Double) {}
    open fun onReward(time: Long, value: Double) {}
    open fun onRevenue(time: Long, value: Double) {}
    open fun onAdClosed(time: Long, value: Double) {}
    open fun onAdPaid(time: Long, value: Double) {}
    open fun onRewardGranted(time: Long, value: Double) {}
    open fun onAdFinished(time: Long, value: Double) {}
    open fun onAdRewarded(time: Long, value: Double) {}
    open fun onClose(time: Long, value: Double) {}

    override fun b(platform: Platform, type: ShowType, price: Double) {}

    override fun c(platform: Platform, type: ShowType) {}

    override fun d(platform: Platform, type: ShowType, code: Int, message: String) {
        onAdFailed(platform, type, code, message)
        onShowFailed(platform, type, code, message)
        onRewardAdClicked(platform, type, code, message)
        onAdClosed(platform, type, code, message)
        onAdDismissed(platform, type, code, message)
    }

    override fun f(time: Long, price: Double) {
        onRewarded(time, price)
        onNextStep(time, price)
        onReward(time, price)
        onRevenue(time, price)
        onAdClosed(time, price)
        onAdPaid(time, price)
        onRewardGranted(time, price)
        onAdFinished(time, price)
        onAdRewarded(time, price)
        onClose(time, price)
    }
}

open class NativeAdListener : AdListener2()
