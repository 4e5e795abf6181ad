package splash

import androidx.lifecycle.Lifecycle
import com.obvivex.ui.activity.SplashSecondBaseActivity

/**
 * Whether the open ad may be shown now: only over a splash that is in front.
 */
class ShowCheck(
    private val activity: SplashSecondBaseActivity,
    val isFirstOpen: Boolean,
) {
    fun canShow(): Boolean =
        !activity.isFinishing && activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
}
