package com.obvivex.service

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import com.obvivex.model.PushObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LiveServiceTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun startSchedulesTheJobAndTheServicePostsTheResidentNotification() {
        LiveService.checkAndStart()
        val jobs = (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs
        assertEquals(100, jobs.single().id)
        assertEquals(LiveService::class.java.name, jobs.single().service.className)

        Robolectric.buildService(LiveService::class.java).create().startCommand(0, 1)

        val manager = context.getSystemService(NotificationManager::class.java)
        val resident = shadowOf(manager).getNotification(PushObject.Resident.notifyId)
        assertTrue(resident.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
        val sugar = shadowOf(resident.actions[1].actionIntent).savedIntent
        assertEquals("BS", sugar.getStringExtra("key_push_resident_type"))
        assertEquals("NotificaitonBar", sugar.getStringExtra("key_push_from"))
    }
}
