package com.obvivex.ui.activity

import android.content.Intent
import android.os.Bundle
import app.loading.debouncedClick
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivityNoticeGuideBinding
import com.obvivex.ui.base.BaseActivity
import notice.PermissionHelper

/**
 * Notification guide of the launch: asks the user to turn notifications on in the app's notification
 * settings, then goes on to the ad splash with the launch extras.
 */
class NoticeGuideActivity : BaseActivity<BaseViewModel, ActivityNoticeGuideBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tvOpen.debouncedClick {
            PermissionHelper.openNotificationSettings(this)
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
