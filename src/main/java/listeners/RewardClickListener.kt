package listeners

import android.view.View
import adlistener.RewardAdListener
import ads.AdManager
import com.obvivex.ui.activity.medication.DevelopingActivity

/** The "stay tuned" page's reward row: a rewarded ad, after which back leaves without an ad. */
class RewardClickListener(
    private val activity: DevelopingActivity,
    private val from: String,
    @Suppress("unused") private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        AdManager.showAd(activity, "Developing_$from", object : RewardAdListener() {
            override fun onRewarded(time: Long, value: Double) {
                activity.allowBack = true
            }
        })
    }
}
