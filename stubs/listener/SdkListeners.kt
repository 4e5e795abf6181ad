// Stand-in for the in-house ads SDK's readable listener API (package `listener`): the load and
// show callbacks of open, native and reward ads, and the app-side interstitial and banner callbacks.
package listener

import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import model.AdError
import result.AdInfo
import model.AdStatus

interface OpenAdCallback {
    fun onAdLoaded(optAdInfo: AdInfo?)
    fun onAdClicked(optAdInfo: AdInfo?)
    fun onAdShowFailed(optAdInfo: AdInfo?, error: AdError?)
    fun onAdShown(optAdInfo: AdInfo?)
    fun onAdClosed(optAdInfo: AdInfo?)
}

interface NativeAdCallback {
    fun onAdLoaded(optAdInfo: AdInfo)
    fun onAdClosed(optAdInfo: AdInfo?)
    fun onAdClicked(optAdInfo: AdInfo?)
    fun onAdShown(optAdInfo: AdInfo?)
    fun onAdShowFailed(optAdInfo: AdInfo?, error: AdError)
    fun onAdLoadFirst(info: AdInfo?)
    fun onDelayReady()
}

interface AdLoadCallback {
    fun onLoadEnd(adStatus: AdStatus?, info: AdInfo?, error: AdError?)
    fun onLoadFirst(info: AdInfo?)
    fun onLoadRepeated()
}

/** b = shown, c = clicked, d = show failed, f = closed. */
interface InterstitialListener {
    fun b(platform: Platform, type: ShowType, price: Double)
    fun c(platform: Platform, type: ShowType)
    fun d(platform: Platform, type: ShowType, code: Int, message: String)
    fun f(time: Long, price: Double)
}

/** a = loaded, b = shown, c = clicked, d = ready, e = refreshed, f = load state, g = unused. */
interface AdListener {
    fun a(platform: Platform, adType: ShowType?)
    fun b(platform: Platform, adType: ShowType?, c: Double)
    fun c(platform: Platform, adType: ShowType?)
    fun d()
    fun e(platform: Platform, adType: ShowType?, c: Double)
    fun f(errorCode: Int?)
    fun g()
}
