package com.obvivex

import app.lifecycle.WeatherCard
import weather.WeatherModule
import android.app.Application
import android.content.Context
import androidx.work.Configuration
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import report.ReportConfig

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
        ReportConfig.init(this)
        WeatherModule.init(WeatherCard)
    }

    companion object {
        private lateinit var instance: PressureApp

        @JvmStatic
        fun getInstance(): PressureApp = instance

        @JvmStatic
        fun getContext(): Context = instance.applicationContext
    }
}
