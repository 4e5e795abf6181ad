/*
 * Reacts to the app moving between foreground and background. On return to the foreground, it
 * clears the current notice. If the resumed activity is not the splash screen, it reopens the
 * splash only when the app has been in the background at least 10 s and the splash was last shown
 * at least 60 s ago, then asks AdManager to show an ad. On going to the background, it stores the
 * time in AppSettings and MMKV, saves settings and logs a throttled analytics event. It then
 * dismisses the notice, empties the ad caches, may launch the async ad text, and clears the
 * tracker records.
 */
package app.lifecycle

import android.app.Activity
import android.content.Intent
import ads.AdManager
import app.analytics.Analytics
import app.appstate.AppLifecycleListener
import app.coroutine.AppScope
import logging.Logger
import notice.NoticeStateHolder
import settings.AppSettings
import app.tracker.UserTrackerManager
import app.utils.ResUtils
import com.obvivex.PressureApp
import com.obvivex.ui.activity.SplashActivity
import com.tencent.mmkv.MMKV
import kotlin.math.abs
import kotlinx.coroutines.launch

class AppForegroundObserver(val app: PressureApp) : AppLifecycleListener {

    /**
     * Elapsed-realtime stamp of the last logged background event, kept apart from the wall-clock
     * AppSettings.lastBackgroundTime; it starts at 0.
     */
    var lastBackgroundTime: Long = 0L


    override fun onForegroundChanged(activity: Activity, foreground: Boolean) {
        if (foreground) {
            AppSettings.onAppForeground(0L)
            NoticeStateHolder.currentNotice = null

            if (activity !is SplashActivity) {
                // The background gap is checked before the splash gap: leaving at T and returning
                // at T+8000 ms gives 8000 < 10000, so no splash.
                if (System.currentTimeMillis() - AppSettings.lastBackgroundTime < 10 * 1000) {
                    Logger.log("===放后台不足10s===", "Splash")
                } else if (System.currentTimeMillis() - AppSettings.lastSplashShownTime < 60 * 1000) {
                    Logger.log("===最后一次显示开屏时间不足60s===", "Splash")
                } else {
                    val intent = Intent()
                    intent.setClass(activity, SplashActivity::class.java)
                    activity.startActivity(intent)
                }
                // Runs for every non-splash activity, whichever splash branch was taken.
                AdManager.showOnForeground(activity, null)
            }
        } else {
            val backgroundTime = System.currentTimeMillis()
            AppSettings.lastBackgroundTime = backgroundTime
            try {
                // A failure here is only printed, so the rest of the background handling still
                // runs.
                MMKV.defaultMMKV().encode("key_app_background_time", backgroundTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            AppSettings.save()
            Logger.log("退到后台", "PressureLog")

            // Throttles the event: a stamp of 5000 and a current time of 6500 give 1500 < 2000, so
            // the event is skipped and the stamp is kept.
            if (ResUtils.getElapsedRealtime() - lastBackgroundTime >= 2000) {
                Analytics.logEvent2("APP_Back_To_Sys", false)
                lastBackgroundTime = ResUtils.getElapsedRealtime()
            }

            NoticeStateHolder.dismiss(activity, false)

            AdManager.loadedAds.clear()
            AdManager.loadingAds.clear()
            val adHelper = AdManager.adHelper
            // abs lets a lastCloseTime later than now also count as within the 2000 ms window.
            if (abs(System.currentTimeMillis() - adHelper.lastCloseTime) >= 2000) {
                AppScope.launch {
                    adHelper.showAsyncAdText(activity)
                }
            }
            UserTrackerManager.records.clear()
        }
    }
}
