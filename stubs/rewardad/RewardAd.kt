// Stand-in for the in-house ads SDK's rewarded ad: its loader carries the placement id. It never
// holds a loaded ad, so a show fails at once.
package rewardad

import android.app.Activity
import listener.OpenAdCallback
import loader.NativeAdLoader
import model.AdError

class RewardAd(placementId: String) {
    val adLoader: Any = NativeAdLoader(placementId, 3)

    fun show(activity: Activity, listener: OpenAdCallback) = listener.onAdShowFailed(null, AdError(-2001, "no fill"))
}
