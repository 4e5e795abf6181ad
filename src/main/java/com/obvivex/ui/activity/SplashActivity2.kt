/*
 * Splash entry screen that waits briefly, then routes the launch to one of three screens, each
 * time passing on this intent's extras and finishing itself. With no network it goes to
 * NotNetActivity. If PermissionHelper.check fails and the guide is enabled, it loads a mixed ad
 * and heads to NoticeGuideActivity. On Android 13 and up, it first asks for notification
 * permission unless a stored flag says never ask, and a grant goes to SplashActivity instead.
 * Every other path goes to SplashActivity.
 */
package com.obvivex.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.ads.base.model.ShowType
import com.blankj.utilcode.util.NetworkUtils
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivitySplashFirstBinding
import com.obvivex.ui.base.BaseActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.AdManager
import check.AppCheck
import notice.PermissionHelper
import permission.PermissionCallback
import permission.PermissionRequester
import settings.AppSettings
import storage.KvStore

/**
 * 启动页面
 */
class SplashActivity2 : BaseActivity<BaseViewModel, ActivitySplashFirstBinding>() {

    // 延迟启动时间（毫秒）
    private val splashDelay = 800L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The jump check's result is only logged; creation and the splash flow carry on either
        // way.
        if (AppCheck.shouldJumpToNewApp(this)) {
            Log.e("APP_STOP", "APP_STOP: jumpToNewApp")
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (AppCheck.shouldJumpToNewApp(this)) {
            Log.e("APP_STOP", "APP_STOP: jumpToNewApp")
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The wait runs in lifecycleScope, so it is cancelled if the activity is destroyed first,
        // and then no routing happens.
        lifecycleScope.launch {
            delay(splashDelay)

            // Network is checked only after the delay; offline launches skip the permission check
            // and the ad load.
            if (!NetworkUtils.isConnected()) {
                val intent = Intent()
                intent.setClass(this@SplashActivity2, NotNetActivity::class.java)
                intent.putExtras(getIntent())
                startActivity(intent)
                finish()
                return@launch
            }
            // The notice guide is reached only when this check fails and the guide is enabled.
            // Every other case goes on to the ad splash, SplashActivity.
            if (!PermissionHelper.check(this@SplashActivity2)) {
                if (AppSettings.guideEnabled) {
                    // The ad load is started only on the guide path, before any permission
                    // request.
                    AdManager.loadAd(this@SplashActivity2, ShowType.Mix)
                    // 如果是TIRAMISU -- 13/33
                    if (Build.VERSION.SDK_INT >= 33 && !KvStore.getBoolean(
                            "goToNotificationSetting_never",
                            false
                        )
                    ) {
                        // 申请通知权限
                        val requester = PermissionRequester(this@SplashActivity2)
                        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                        // devices go straight to the guide.
                        requester.permission(Manifest.permission.POST_NOTIFICATIONS)
                        requester.request(object :
                            PermissionCallback {
                            override fun onGranted(allGranted: Boolean) {
                                // Any grant callback moves to SplashActivity and skips the guide,
                                // whatever allGranted reports.
                                restartSplash(this@SplashActivity2)
                            }

                            override fun onDenied(neverAsk: Boolean) {
                                // Stores neverAsk itself. A plain denial writes false, so the
                                // request is made again next launch; a permanent denial writes
                                // true, so later launches go straight to the guide.
                                try {
                                    (KvStore.mmkv ?: MMKV.defaultMMKV()).encode(
                                        "goToNotificationSetting_never",
                                        neverAsk
                                    )
                                } catch (e: Exception) {
                                    // A failed write is only printed; the guide still opens.
                                    e.printStackTrace()
                                }
                                navigateToNoticeGuide(this@SplashActivity2)
                            }
                        })
                    } else {
                        navigateToNoticeGuide(this@SplashActivity2)
                    }
                } else {
                    restartSplash(this@SplashActivity2)
                }
            } else {
                restartSplash(this@SplashActivity2)
            }
        }
    }

    /**
     * Opens the ad splash, SplashActivity, with the same extras and finishes this one.
     */
    private fun restartSplash(activity: SplashActivity2) {
        val intent = Intent()
        intent.setClass(activity, SplashActivity::class.java)
        intent.putExtras(activity.intent)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Same hand-off as restartSplash, but to NoticeGuideActivity; the launch extras are copied
     * along.
     */
    private fun navigateToNoticeGuide(activity: SplashActivity2) {
        val intent = Intent()
        intent.setClass(activity, NoticeGuideActivity::class.java)
        intent.putExtras(activity.intent)
        activity.startActivity(intent)
        activity.finish()
    }

}
