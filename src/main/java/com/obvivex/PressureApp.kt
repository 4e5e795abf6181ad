package com.obvivex

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.work.Configuration
import app.lifecycle.AppForegroundObserver
import app.lifecycle.FatalExceptionHandler
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import language.LanguageManager
import locale.LocaleSwitcher
import report.ReportConfig
import app.lifecycle.WeatherCard
import weather.WeatherModule
import settings.AppSettings

/**
 * The Application: sets up storage, the activity stack and the app-wide helpers that the screens
 * expect.
 */
class PressureApp : Application(), Configuration.Provider {

    /** WorkManager (LiveWork) starts on first use with the default configuration. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
        Utils.init(this)
        // The language picked in the guide or in Me -> Language, from the app's start on.
        if (AppSettings.savedLanguage.isNotEmpty()) LocaleSwitcher.apply(LanguageManager.getLocale(), false)
        ReportConfig.init(this)
        WeatherModule.init(WeatherCard)
        Thread.setDefaultUncaughtExceptionHandler(FatalExceptionHandler())
        registerActivityLifecycleCallbacks(ForegroundTracker(AppForegroundObserver(this)))
    }

    /** Tells [observer] when the last started activity stops, and when one starts after that. */
    private class ForegroundTracker(private val observer: AppForegroundObserver) : ActivityLifecycleCallbacks {
        private var started = 0
        private var background = false

        override fun onActivityStarted(activity: Activity) {
            if (started++ == 0 && background) observer.onForegroundChanged(activity, true)
        }

        override fun onActivityStopped(activity: Activity) {
            if (--started == 0 && !activity.isChangingConfigurations) {
                background = true
                observer.onForegroundChanged(activity, false)
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    companion object {
        private lateinit var instance: PressureApp

        @JvmStatic
        fun getInstance(): PressureApp = instance

        @JvmStatic
        fun getContext(): Context = instance.applicationContext
    }
}
