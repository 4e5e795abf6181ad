/*
 * Takes the count chosen in the score guide, reports it to analytics and opens the follow-up
 * dialog. A count of exactly 5 shows `ScoreGuideSecondDialog` wired to the store-page callback.
 * Every other count shows `ScoreGuideThreeDialog` with that count and `RatingCallback`.
 */
package app.push

import app.analytics.Analytics
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.dialog.ScoreGuideSecondDialog
import com.obvivex.ui.dialog.ScoreGuideThreeDialog
import popup.ThirdAuthManager

@Suppress("ClassName", "UNUSED_ANONYMOUS_PARAMETER")
class ScoreGuideCallback(
    private val activity: MainActivity,
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        Analytics.reportNormalEvent("Score_Guide", Pair("Count", "$it"))
        when (it) {
            5 -> {
                val dialog = ScoreGuideSecondDialog(MainActivityCallback(activity), ScoreSecondGuideDismissCallback)
                dialog.showDialog(activity.supportFragmentManager)
                // Only this branch calls `consume`. On the other branch, SCORE is enqueued later
                // by `RatingCallback` or the dismiss callback.
                ThirdAuthManager.consume()
            }
            else -> {
                val dialog = ScoreGuideThreeDialog(it, RatingCallback(activity), ScoreThreeGuideDismissCallback)
                dialog.showDialog(activity.supportFragmentManager)
            }
        }
    }
}
