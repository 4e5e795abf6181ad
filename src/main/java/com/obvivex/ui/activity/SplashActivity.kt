package com.obvivex.ui.activity

/**
 * The ad splash: the concrete screen of [SplashSecondBaseActivity], showing the open-ad wait as a
 * progress bar.
 */
class SplashActivity : SplashSecondBaseActivity() {

    override fun onProgress(progress: Int) {
        mViewBind.progressBar.progress = progress
    }
}
