// Stand-in for the in-house ads SDK's banner ad: r = set placement, b = show callback, A = loaded
// ad view, C = main-thread handler, p = report a show failure.
package com.optimobi.ads.optActualAd.ad

import android.os.Handler
import android.os.Looper
import callback.NativeAdCallback
import display.NativeAd
import model.AdError
import model.AdInfo2

class ActualAdBanner : NativeAd() {
    var placementId: String? = null
    var b: NativeAdCallback? = null
    var A: Any? = null
    val C = Handler(Looper.getMainLooper())

    fun r(placementId: String) {
        this.placementId = placementId
    }

    fun p(code: Int, subCode: Int, message: String) {
        b?.d(AdInfo2(placementId), AdError(code, message))
    }
}
