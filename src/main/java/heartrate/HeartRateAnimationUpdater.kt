/*
 * Mirrors each animated Int value onto the round progress view, then queues showBpm on the
 * activity's handler to refresh the displayed rate.
 */
package heartrate

import android.animation.ValueAnimator
import com.obvivex.ui.activity.heartrate.HeartRateActivity

class HeartRateAnimationUpdater(private val activity: HeartRateActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.binding.roundProgress.setProgress(animation.animatedValue as Int)
        activity.handler.post { activity.showBpm() }
    }
}
