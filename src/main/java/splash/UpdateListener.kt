package splash

import android.animation.ValueAnimator
import com.obvivex.ui.activity.SplashSecondBaseActivity
import kotlin.jvm.internal.Ref

/**
 * Progress animator listener: stores the progress (0..100) and lets the ad task check the open ad
 * on every frame.
 */
class UpdateListener(
    private val activity: SplashSecondBaseActivity,
    private val progress: Ref.IntRef,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        progress.element = animation.animatedValue as Int
        activity.adTask?.run()
    }
}
