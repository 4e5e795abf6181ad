// Stand-in for the in-house ads SDK's app-open ad object: holds its unit (the placement id). It
// never holds a loaded ad, so a show fails at once.
package openad

import android.app.Activity
import listener.OpenAdCallback
import model.AdError

class OpenAd(placementId: String) {
    val adUnit = AdUnit(placementId)

    fun isReady(): Boolean = false

    fun show(activity: Activity, listener: OpenAdCallback) = listener.onAdShowFailed(null, AdError(-2001, "no fill"))
}

class AdUnit(val placement: Any?)
