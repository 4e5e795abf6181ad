/*
 * Checks the whole sleep path under Robolectric. The sleep screen is started with the activity
 * recognition permission granted. Three sleep classify events are handed to the PendingIntent it
 * registered. The receiver must store one sleep whose length spans the events.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.IntentFilter
import com.google.android.gms.location.SleepClassifyEvent
import com.obvivex.db.SQLDatabase
import com.obvivex.ui.activity.sleep.SleepHomeActivity
import com.obvivex.ui.activity.sleep.SleepReceiver
import com.obvivex.waitUntil
import com.obvivex.wellness.host
import com.obvivex.wellness.next
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import playservices.LocationService

@RunWith(RobolectricTestRunner::class)
class SleepEventsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theSleepScreenAsksPlayServicesForSleepEventsAndStoresWhatItDelivers() {
        SQLDatabase.databaseName = ""
        // Robolectric registers none of the manifest's receivers here (it reads the manifest from the resource APK)
        app.registerReceiver(SleepReceiver(), IntentFilter(), Context.RECEIVER_NOT_EXPORTED)
        // The permission is granted before the screen starts, so the screen finds it already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val from = host()
        SleepHomeActivity.launcher.start(from, false)
        next<SleepHomeActivity>(from)
        // Seven hours ago, in epoch seconds, as the Int that SleepClassifyEvent takes.
        val start = (System.currentTimeMillis() / 1000 - 7 * 3600).toInt()
        // Three events one hour apart, with the first of the three values running 80, 81, 82.
        val night = (0..2).map { SleepClassifyEvent(start + it * 3600, 80 + it, 1, 2, 0, 0, 0, false, 0) }
        // the host hands the night's readings to the PendingIntent the screen registered
        waitUntil { LocationService.INSTANCE.deliverSleepEvents(app, night) > 0 }
        val dao = SQLDatabase.getDatabase().getSleepDao()
        // Waits until the latest stored sleep holds all three events.
        waitUntil { runBlocking { dao.queryLast()?.let { dao.countEvents(it.id) } } == 3 }
        val sleep = runBlocking { dao.queryLast()!! }
        // The first and last events are two hours apart, and the stored sleep spans exactly that.
        assertEquals(2 * 3600_000L, sleep.endTime - sleep.startTime)
    }
}
