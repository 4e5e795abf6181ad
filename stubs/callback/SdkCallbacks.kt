// Stand-in for the in-house ads SDK's obfuscated callback API (package `callback`): load and show
// callbacks of interstitial and banner ads, and the app-side open and native ad callbacks.
package callback

import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import model.AdError
import model.AdInfo2
import model.AdStatus

/** e = shown, g = closed, d = show failed, b = clicked, f = unused. */
interface OpenAdCallback {
    fun e(info: AdInfo2?)
    fun g(info: AdInfo2?)
    fun d(info: AdInfo2?, p1: AdError?)
    fun b(info: AdInfo2?)
    fun f(info: AdInfo2?)
}

/** a = delayed ready, e = shown, b = clicked, c = refreshed, g = closed, d = show failed. */
interface NativeAdCallback {
    fun a()
    fun e(info: AdInfo2?)
    fun f(info: AdInfo2?)
    fun b(info: AdInfo2?)
    fun c(info: AdInfo2?)
    fun g(info: AdInfo2?)
    fun d(info: AdInfo2?, p1: AdError?)
}

/** b = load ended, c = first load, a = repeated load refused. */
interface AdLoadCallback {
    fun b(status: AdStatus?, info: AdInfo2?, err: AdError?)
    fun c(info: AdInfo2?)
    fun a()
}

interface AdConfig {
    fun onClick(platform: Platform)
    fun onShowFailed()
    fun onShow(platform: Platform, revenue: Double)
    fun onClose()
}

interface AdListener {
    fun onLoadState(code: Int)
    fun onLoaded(platform: Platform, type: ShowType)
    fun onClick(platform: Platform, type: ShowType)
    fun onShow(platform: Platform, type: ShowType, revenue: Double)
    fun d()
}
