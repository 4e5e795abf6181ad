// Stand-in for the in-house ads SDK's app-side native/banner listener: every callback is an open
// no-op under the names the screens override. Events of the SDK's native (callback.AdListener)
// and banner (listener.AdListener) callbacks are passed on to all names of the same event.
package adcallback

import com.ads.base.model.Platform
import com.ads.base.model.ShowType

open class AdListener2 : callback.AdListener, listener.AdListener {
    // load state (code -1 = an ad is ready)
    open fun onAdLoaded(code: Int?) {}
    open fun onLoadResult(error: Int?) {}

    // an ad was loaded and is being shown
    open fun onAdShow(platform: Platform, showType: ShowType?) {}
    open fun onAdLoaded(platform: Platform, type: ShowType?) {}
    open fun onShown(platform: Platform, type: ShowType) {}

    // an ad was shown, with its revenue
    open fun onAdShow(platform: Platform, showType: ShowType, revenue: Double) {}
    open fun onAdShown(platform: Platform, showType: ShowType?, revenue: Double) {}
    open fun onShowSuccess(platform: Platform, showType: ShowType, price: Double) {}
    open fun onAdLoaded(platform: Platform, type: ShowType, value: Double) {}
    open fun hideAdPlaceholder(platform: Platform, showType: ShowType?, ecpm: Double) {}
    open fun onAdFailed(platform: Platform, type: ShowType?, value: Double) {}

    // no ad came
    open fun onAdFailed() {}
    open fun onAdFailed(errorCode: Int?) {}
    open fun onAdLoadFailed() {}
    open fun onFailed() {}
    open fun onAdEmpty() {}
    open fun onAdHidden() {}
    open fun hideAdView() {}

    // an ad became ready later; the slot can be drawn again
    open fun refreshItem() {}
    open fun onReload() {}

    open fun onAdLoading() {}
    open fun onAdClosed() {}

    /** Tells every name of "no ad came". */
    fun onNoAd(code: Int) {
        onLoadState(code)
        onAdFailed(code)
        onAdFailed()
        onAdLoadFailed()
        onFailed()
        onAdEmpty()
        onAdHidden()
        hideAdView()
    }

    override fun onLoadState(code: Int) {
        onAdLoaded(code)
        onLoadResult(code)
    }

    override fun onLoaded(platform: Platform, type: ShowType) {
        onAdShow(platform, type)
        onAdLoaded(platform, type)
        onShown(platform, type)
    }

    override fun onClick(platform: Platform, type: ShowType) {}

    override fun onShow(platform: Platform, type: ShowType, revenue: Double) {
        onAdShow(platform, type, revenue)
        onAdShown(platform, type, revenue)
        onShowSuccess(platform, type, revenue)
        onAdLoaded(platform, type, revenue)
        hideAdPlaceholder(platform, type, revenue)
        onAdFailed(platform, type, revenue)
    }

    override fun d() {
        refreshItem()
        onReload()
    }

    override fun a(platform: Platform, adType: ShowType?) = onLoaded(platform, adType ?: ShowType.Banner)

    override fun b(platform: Platform, adType: ShowType?, c: Double) = onShow(platform, adType ?: ShowType.Banner, c)

    override fun c(platform: Platform, adType: ShowType?) {}

    override fun e(platform: Platform, adType: ShowType?, c: Double) = onShow(platform, adType ?: ShowType.Banner, c)

    override fun f(errorCode: Int?) = onLoadState(errorCode ?: -1)

    override fun g() {}
}
