/*
 * A WorkManager worker that logs an error-level marker, refreshes the notice state through
 * NoticeStateHolder with false, and always reports success.
 */
package com.obvivex.notification.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import logging.Logger
import notice.NoticeStateHolder

class LiveWork(val context: Context, parameters: WorkerParameters) : Worker(context, parameters) {
    override fun doWork(): Result {
        Logger.e("==LiveWork==", "PressureLog")
        NoticeStateHolder.updateState(context, false)
        return Result.success()
    }
}
