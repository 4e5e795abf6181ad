package splash

import com.obvivex.ui.activity.SplashSecondBaseActivity

/**
 * Called once the agent setup is done: starts the splash's open-ad sequence on a cold start.
 */
class InitCallback(private val activity: SplashSecondBaseActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing) {
            activity.runAdSequence()
        }
    }
}
