package navigation

import adlistener.RewardAdListener
import android.app.Activity
import android.content.Intent

/**
 * Goes on once the ad step is over: starts [intent] and closes [activity].
 */
class NavigateAfterAd(
    private val activity: Activity,
    private val intent: Intent,
) : RewardAdListener() {
    override fun onNextStep(adId: Long, ecpm: Double) {
        activity.startActivity(intent)
        activity.finish()
    }
}
