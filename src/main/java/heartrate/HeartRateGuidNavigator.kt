/*
 * When a rewarded ad reports a reward, starts the target intent and finishes the
 * HeartRateGuidActivity; the time and value passed in are ignored.
 */
package heartrate

import adlistener.RewardAdListener
import android.content.Intent
import com.obvivex.ui.activity.heartrate.HeartRateGuidActivity

class HeartRateGuidNavigator(
    private val activity: HeartRateGuidActivity,
    private val targetIntent: Intent
) : RewardAdListener() {

    override fun onRewarded(time: Long, value: Double) {
        activity.startActivity(targetIntent)
        activity.finish()
    }
}
