/*
 * Robolectric tests of the agent's reporting rules. Each test backdates the stored timestamps or
 * elapsed times that the events compare against, then checks when shouldReport allows a report.
 * Keys carry the device id from AgentConfig, so they are built from duid.
 */
package app.event

import agent.AgentConfig
import android.app.Notification
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.SystemClock
import app.analytics.Analytics
import app.analytics.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import settings.AppSettings
import storage.AgentStorage
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class AgentEventsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each key uses the id AgentConfig gives for this app at the moment it is read.
     */
    private val duid get() = AgentConfig.getDuid(app)

    @Test
    fun launchIsDueEveryThreeHoursAndOnlyOnceAtATime() {
        val first = LaunchEvent()
        assertTrue(first.shouldReport(app))
        // A second launch is refused while the first is due but not yet sent.
        assertFalse(LaunchEvent().shouldReport(app))
        first.onSent(app)
        assertFalse(LaunchEvent().shouldReport(app))
        // Backdating the last launch record by three hours and one second puts it just past the
        // interval.
        AgentStorage.putLong("SA_RECORD_DAY_TIME_1_$duid", System.currentTimeMillis() - 3 * 3600_000L - 1000)
        assertTrue(LaunchEvent().shouldReport(app))
    }

    @Test
    fun interactLaunchReportsOnANewDayWithinFourHours() {
        // a zone in which it is now 00:30, so one hour ago was yesterday
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Finds the UTC offset, in minutes, at which local time is now 00:30. At 14:10 UTC, 30 −
        // 850 = −820, mod 1440 gives 620, so the zone is +10:20. At 02:00 UTC, 30 − 120 gives
        // 1350, which is over 720, so it becomes −90, a zone of −01:30.
        var offset = (30 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE)).mod(1440)
        if (offset > 720) offset -= 1440
        AgentConfig.instance.timeZone = TimeZone.getTimeZone("GMT%+03d:%02d".format(offset / 60, Math.abs(offset % 60)).replace("+-", "-"))
        val key = "SA_INTERACT_TIME_$duid"
        // Ten minutes ago is still the same local day, so there is no report.
        AgentStorage.putLong(key, System.currentTimeMillis() - 10 * 60_000L)
        assertFalse(InteractLaunchEvent().shouldReport(app))
        // An hour ago is 23:30 on the previous local day, within four hours of now.
        AgentStorage.putLong(key, System.currentTimeMillis() - 60 * 60_000L)
        val event = InteractLaunchEvent()
        assertTrue(event.shouldReport(app))
        assertTrue(event.dayChanged)
        event.onSent(app) // also sends a launch event
        // The launch record key is expected to be written by the interact launch's onSent.
        assertTrue(AgentStorage.getLong("SA_RECORD_DAY_TIME_1_$duid", 0L) > 0L)
    }

    @Test
    fun registerIsSentOnceAndSessionsSplitAfterThirtyMinutes() {
        AgentConfig.instance.post(RegisterEvent())
        // Posting a RegisterEvent is expected to store its time.
        val registered = AgentStorage.getLong("SA_REGISTER_TIME", 0L)
        assertTrue(registered > 0L)
        assertFalse(RegisterEvent().shouldReport(app))

        SessionTask(app, 1).call()
        val session = AgentStorage.getLong("sp_key_session_id", -1L)
        SessionTask(app, 2).call()
        SessionTask(app, 1).call()
        // A call with 1 following a 2 soon after keeps the stored session id.
        assertEquals(session, AgentStorage.getLong("sp_key_session_id", -1L))
        SessionTask(app, 2).call()
        Thread.sleep(2)
        // Moving the recorded pause 31 minutes into the past puts it beyond the 30-minute split.
        SessionEvent.pauseElapsed = SystemClock.elapsedRealtime() - 31 * 60_000L
        SessionTask(app, 1).call()
        assertNotEquals(session, AgentStorage.getLong("sp_key_session_id", -1L))
    }

    @Test
    fun onceOnlyEventsAreReportedOnce() {
        Analytics.reportOnce("home_adgift_1")
        Analytics.reportOnce("home_adgift_1")
        // ShadowLog captures android.util.Log output, and the test counts lines under this tag
        // that start with the event name.
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg.startsWith("home_adgift_1") })
    }

    @Test
    fun adRevenueMilestonesFireOnceAndOnlyInTheFirstDay() {
        // The trailing space keeps a name from matching longer names that start with it.
        fun reported(name: String) = ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg.startsWith("$name ") }
        AppSettings.firstOpenAppTime = System.currentTimeMillis()
        AppUtils.trackAdRevenue(150.0)
        AppUtils.trackAdRevenue(10.0)
        // 150 and then 10 sum to 160, which crosses the 100 milestone once and does not reach 200.
        assertEquals(1, reported("Ad_Revenue_0100"))
        assertEquals(0, reported("Ad_Revenue_0200"))
        // A first open 25 hours ago is outside the first day, so the extra 100 that brings the sum
        // to 260 must not report the 200 milestone.
        AppSettings.firstOpenAppTime = System.currentTimeMillis() - 25 * 3600_000L
        AppUtils.trackAdRevenue(100.0)
        assertEquals(0, reported("Ad_Revenue_0200"))
    }

    @Test
    fun aBadgeBroadcastIsAddressedToTheLauncher() {
        // Registers a home activity for the HOME intent, so the launcher's package can be
        // resolved.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "home.launcher"; name = "home.launcher.Home" } })
        assertTrue(AppUtils.setMiuiBadge(app, Notification()))
        // The last broadcast must be addressed to the package resolved above.
        assertEquals("home.launcher", shadowOf(app).broadcastIntents.last().`package`)
    }
}
