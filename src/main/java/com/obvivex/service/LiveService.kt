/*
 * A JobService that keeps the app's background work running. Job 100 is scheduled with at least 10
 * seconds of latency. Each run refreshes the notice state, queues a launch event when a token
 * exists, refreshes the resident notification, starts the shared ServiceHelper and then schedules
 * itself again. A 15-minute unique periodic LiveWork is enqueued alongside it. onCreate counts
 * starts in MMKV and initialises ads, and onStartCommand dispatches on a serialized Action before
 * re-posting the resident notification.
 */
package com.obvivex.service

import ads.AdManager
import agent.AgentConfig
import agent.TimeUtil
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import check.AppCheck
import com.frame.mvvm.base.Ktx
import com.obvivex.model.PushObject
import com.tencent.mmkv.MMKV
import helper.ServiceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import measure.MeasureSource
import notice.NoticeStateHolder
import notice.PermissionHelper
import push.ResidentNotificationBuilder
import app.event.LaunchEvent
import app.loading.LoadingScopes.mainScope
import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.obvivex.notification.work.LiveWork
import java.util.concurrent.TimeUnit
import settings.AppSettings

class LiveService : JobService() {
    val tag = "LiveService"

    companion object {
        /**
         * This process-wide flag is shared by every instance: onCreate clears it and onDestroy
         * sets it, and updateNotification reads it.
         */
        var destroyed = false
        var jobScheduler: JobScheduler? = null
        var jobInfo: JobInfo? = null
        /**
         * It is called from onStartJob on an IO coroutine and must complete before jobFinished is
         * reported.
         */
        suspend fun checkAndStart(service: LiveService) {
            NoticeStateHolder.updateState(service, false)
            checkOther(service)
        }

        private suspend fun checkOther(service: LiveService) {
            Logger.print("checkOther ", service.tag)
            // A LaunchEvent is queued only for a non-empty token, and a null token also counts as
            // empty.
            if (!TextUtils.isEmpty(AgentConfig.getToken(service))) {
                AgentConfig.eventQueue.add(LaunchEvent.create())
            }
            service.updateNotification(null)
            // This reuses a ServiceHelper created earlier, by onCreate or a previous run, which
            // stays bound to the service instance that created it.
            if (ServiceHelper.instance == null) {
                ServiceHelper.instance = ServiceHelper(service)
            }
            val helper = ServiceHelper.instance!!
            helper.start()
        }

        /**
         * Deletes the whole application cache directory, including its subdirectories.
         */
        fun clearCache() {
            Ktx.app.cacheDir.deleteRecursively()
        }

        /** Schedules job 100 and the periodic notice refresh. */
        fun checkAndStart() {
            schedule(Ktx.app)
            // KEEP leaves an already enqueued LiveWork untouched, so repeated calls do not restart
            // its 15-minute period.
            WorkManager.getInstance(Ktx.app).enqueueUniquePeriodicWork(
                "LiveWork", ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequest.Builder(LiveWork::class.java, 15, TimeUnit.MINUTES).build()
            )
        }

        /** Job 100 runs again at least 10 seconds later; the JobInfo is built once per process. */
        fun schedule(context: Context) {
            jobScheduler = context.getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler
            // The cached JobInfo keeps the first context's ComponentName, and scheduling id 100
            // again replaces any pending job with that id.
            if (jobInfo == null) {
                jobInfo = JobInfo.Builder(100, ComponentName(context, LiveService::class.java))
                    .setMinimumLatency(10000).build() //设置任务运行的最少延迟时间
            }
            jobScheduler?.schedule(jobInfo!!)
        }

        enum class Action {
            NONE, Update, START_FOREGROUND, CLEAN_MEASURE, CLEAN_MEDICINE, CLEAN_WATER
        }
    }

    override fun onCreate() {
        super.onCreate()
        destroyed = false
        // A blocked app stops here, before counting, timing or ads.
        if (AppCheck.isBlocked()) {
            stopSelf()
            return
        }
        // 统计Service开启次数
        AppSettings.destroyCount++
        try {
            // destroyCount is incremented on every creation, and encode failures are only printed
            // so startup continues.
            MMKV.defaultMMKV().encode("key_daemon_destroy_count", AppSettings.destroyCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        TimeUtil.start()

        // 首次启动时间
        if (AppSettings.destroyCount == 1) {
            // This runs only on the first counted creation: a count of 1 stores the current time,
            // and 2 or more leaves firstTime as it is.
            AppSettings.firstTime = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("key_daemon_first_time", AppSettings.firstTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 初始化广告
        AdManager.init()
        // The version-update check runs first, and the ServiceHelper is then created if no
        // instance exists yet.
        mainScope.launch {
            NoticeStateHolder.checkUpdate(PushObject.VER_UPDATE, this@LiveService, true)
            if (ServiceHelper.instance == null) {
                ServiceHelper.instance = ServiceHelper(this@LiveService)
            }
        }
    }

    override fun onStartJob(jobParameters: JobParameters): Boolean {
        Logger.print("==onStartJob==", tag)
        // Runs asynchronously, so onStartJob returns before checkAndStart finishes; the job ends
        // and schedules its next run once the work is done.
        CoroutineScope(Dispatchers.IO).launch {
            checkAndStart(this@LiveService)
            Logger.print("==jobFinished==", tag)
            // false asks for no retry, because schedule on the next line queues the following run
            // explicitly.
            jobFinished(jobParameters, false)
            schedule(this@LiveService)
        }
        // true tells JobScheduler the work continues until jobFinished is called from the
        // coroutine.
        return true
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            // A null intent or a missing extra yields null, which falls to the empty else, as do
            // NONE and CLEAN_WATER.
            when (intent?.getSerializableExtra("key_action")) {
                Action.START_FOREGROUND -> {
                }
                Action.Update -> {
                    mainScope.launch {
                        when (val type =
                            intent?.getSerializableExtra("key_resident_type")) {
                            is MeasureSource -> {
                                updateNotification(type)
                            }
                            else -> {
                                updateNotification(null)
                            }
                        }
                    }
                }
                Action.CLEAN_MEASURE -> NoticeStateHolder.clearMeasure(this)
                Action.CLEAN_MEDICINE -> NoticeStateHolder.clearMedicine(this)
                else -> {
                }
            }
            try {
                // This runs for every start command whatever the action, so each call re-posts the
                // resident notification and launches another runLiveLoop coroutine.
                createNotification()
                mainScope.launch {
                    ServiceToForeground.runLiveLoop(this@LiveService)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return super.onStartCommand(intent, flags, startId)
    }

    fun createNotification() {
        try {
            Logger.print("==createNotification==", tag)
            Logger.print("==createNotification==", "Resident")
            // Notification channels exist only from API 26, and the id "100000" must match the
            // channelId given to push below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PermissionHelper.createChannel(
                    this,
                    "100000",
                    "Health Tracker",
                    NotificationManager.IMPORTANCE_DEFAULT,
                    true,
                    false,
                    false
                )
            }
            val builder = ResidentNotificationBuilder(this)
            val notification = builder.push(PushObject.Resident, false, channelId = "100000").notification
            // This shares PushObject.Resident.notifyId with updateNotification, so both replace
            // the same notification.
            getSystemService(NotificationManager::class.java).notify(PushObject.Resident.notifyId, notification)
        } catch (ignore: Throwable) {
        }
    }

    suspend fun updateNotification(residentType: MeasureSource?) {
        // Updates stop once any instance's onDestroy has set the flag.
        if (destroyed) return
        try {
            val notification = ResidentNotificationBuilder.build(this)
            if (notification == null) return
            // The notification is built on the caller's dispatcher, and only the notify call
            // switches to Main.
            withContext(Dispatchers.Main) {
                getSystemService(NotificationManager::class.java).notify(PushObject.Resident.notifyId, notification)
            }
        } catch (ignore: Throwable) {

        }
    }

    override fun onStopJob(jobParameters: JobParameters): Boolean {
        Logger.print("==onStopJob==", tag)
        // false tells JobScheduler not to reschedule a stopped job, while the launched coroutine
        // is not cancelled here.
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        Logger.print("LiveService关闭", tag)
    }
}
