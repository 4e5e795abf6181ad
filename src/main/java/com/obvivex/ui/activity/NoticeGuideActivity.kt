package com.obvivex.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivityNoticeGuideBinding
import com.obvivex.ui.base.BaseActivity
import extensions.debouncedClick

/**
 * Notification guide of the launch: asks the user to turn notifications on in the app's system
 * settings, then goes on to the ad splash with the launch extras.
 */
class NoticeGuideActivity : BaseActivity<BaseViewModel, ActivityNoticeGuideBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tvOpen.debouncedClick {
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            goOn()
        }
        mViewBind.tvSkip.debouncedClick { goOn() }
    }

    private fun goOn() {
        startActivity(Intent(this, SplashActivity::class.java).putExtras(intent))
        finish()
    }

    override fun onBackPressed() {
        goOn()
    }
}
