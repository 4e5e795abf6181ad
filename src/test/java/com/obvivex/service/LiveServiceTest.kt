/*
 * Checks the keep-alive side of LiveService. checkAndStart schedules a single job with id 100
 * aimed at the service. Creating and starting the service posts an ongoing resident notification
 * whose second action carries the extras for a blood-sugar entry. The second test starts the local
 * app server, creates the service, and waits for the version-update notification. It then launches
 * the app from that notification's intent as a later run and expects UpdateVersionDialog on
 * MainActivity.
 */
package com.obvivex.service

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import com.obvivex.StartHost
import com.obvivex.model.PushObject
import com.obvivex.news.NewsTest
import com.obvivex.passGuide
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.dialog.UpdateVersionDialog
import com.obvivex.waitUntil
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

        // The resident notification is checked only after the service has been created and sent a
        // start command.
        Robolectric.buildService(LiveService::class.java).create().startCommand(0, 1)

        val manager = context.getSystemService(NotificationManager::class.java)
        val resident = shadowOf(manager).getNotification(PushObject.Resident.notifyId)
        assertTrue(resident.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
        // actions[1] is the second button; the intent saved in its PendingIntent carries the
        // extras, and their values are matched exactly as the app writes them.
        val sugar = shadowOf(resident.actions[1].actionIntent).savedIntent
        assertEquals("BS", sugar.getStringExtra("key_push_resident_type"))
        assertEquals("NotificaitonBar", sugar.getStringExtra("key_push_from"))
    }

    @Test
    fun keepAliveJobPostsTheNewerVersionWhoseTapOpensTheUpdateDialog() {
        NewsTest.server // the app server stand-in knows version code 2; the app is 1
        Robolectric.buildService(LiveService::class.java).create()
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        waitUntil { manager.getNotification(PushObject.VER_UPDATE.notifyId) != null }
        // A first run that passes the guide is completed and closed, so the launch from the
        // notification takes the later-run path.
        StartHost().launch().passGuide().close()
        MainActivity.isStarted = true // a new process
        // The app is launched with the notification's content intent instead of the launcher
        // intent.
        val host = StartHost().launch(shadowOf(manager.getNotification(PushObject.VER_UPDATE.notifyId).contentIntent).savedIntent)
        assertTrue((host.top as MainActivity).supportFragmentManager.findFragmentByTag("UpdateVersionDialog") is UpdateVersionDialog)
        host.close()
    }
}
