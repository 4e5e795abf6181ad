package splash

import com.obvivex.ui.activity.SplashSecondBaseActivity
import kotlin.jvm.internal.Ref

/**
 * Hands the splash progress to the screen's [SplashSecondBaseActivity.onProgress] hook;
 * [elapsed] is the time since the sequence started.
 */
class ProgressTimer(
    private val activity: SplashSecondBaseActivity,
    private val progress: Ref.IntRef,
    private val startMs: Long,
) : Runnable {
    val elapsed: Long
        get() = System.currentTimeMillis() - startMs

    override fun run() {
        activity.onProgress(progress.element)
    }
}
