/*
 * Shown when there is no network; it links to the system wireless settings and checks connectivity
 * each time it resumes, leaving once a connection exists.
 */
package com.obvivex.ui.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import app.analytics.Analytics
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivityNotNetBinding
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.base.BaseActivity
import app.loading.debouncedClick
import statusbar.StatusBarUtils

class NotNetActivity : BaseActivity<BaseViewModel, ActivityNotNetBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightStatusBar(window, false)

        Analytics.logEvent2("FullScreen_Not_Net_Show", false)

        binding.tvGo.debouncedClick {
            // Launched from the application context, which is not an activity, so
            // FLAG_ACTIVITY_NEW_TASK is required.
            Utils.getApp()
                .startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun onResume() {
        super.onResume()
        if (NetworkUtils.isConnected()) {
            // If MainActivity is started, SplashActivity is relaunched with this intent's extras
            // before finishing; otherwise the screen just finishes.
            if (MainActivity.isStarted) {
                Intent()
                    .apply {
                        setClass(this@NotNetActivity, SplashActivity::class.java)
                        putExtras(intent)
                    }.let {
                        startActivity(it)
                        finish()
                    }
            } else {
                finish()
            }
        }
    }

    /**
     * Left empty, so back does nothing and the screen closes only when onResume finds a
     * connection.
     */
    override fun onBackPressed() {

    }
}
