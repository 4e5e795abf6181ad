// Stand-in for IronSource LevelPlay's native ad and its listener (the SDK is not served here):
// c is the ad's listener.
package com.ironsource.mediationsdk.ads.nativead

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

interface LevelPlayNativeAdListener {
    fun onAdImpression(nativeAd: LevelPlayNativeAd, adInfo: AdInfo?)
}

class LevelPlayNativeAd {
    @JvmField
    var c: LevelPlayNativeAdListener? = null
}
