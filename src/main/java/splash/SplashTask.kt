package splash

import ads.AdManager
import com.obvivex.ui.activity.SplashSecondBaseActivity
import kotlin.jvm.internal.Ref

/**
 * One open-ad sequence of the splash, run on every progress frame: shows the open ad as soon as
 * one is loaded and the splash may show it, and goes on to the main flow when the ad closes or,
 * without an ad, when the progress reaches 100 (the timeout).
 */
class SplashTask(
    private val showCheck: Ref.ObjectRef<ShowCheck>,
    private val startMs: Long,
    private val progress: Ref.IntRef,
    private val timeoutMs: Ref.IntRef,
    private val activity: SplashSecondBaseActivity,
    private val timedOut: Ref.BooleanRef,
    private val adHandled: Ref.BooleanRef,
    private val rewardAd: Ref.ObjectRef<Any?>,
    private val hook: ProgressTimer,
    private val anotherAd: Ref.ObjectRef<Any?>,
) : Runnable {
    override fun run() {
        if (adHandled.element) return
        hook.run()
        if (showCheck.element.canShow() &&
            AdManager.showOpenAd(activity, AdManager.adConfigKey()) { activity.navigateToMain(true) }
        ) {
            adHandled.element = true
            activity.adShowing = true
        } else if (progress.element >= 100 || hook.elapsed >= timeoutMs.element) {
            timedOut.element = true
            adHandled.element = true
            activity.navigateToMain(false)
        }
    }
}
