/*
 * Checks reminder notices under Robolectric. NoticeStateHolder keeps reminder times per measure
 * source in storage, and updateState posts those that fell due since the last check time held in
 * MMKV. isDue decides whether a time of day lies in a checked window, including one that crosses
 * midnight. The posted notification is read back through the shadow NotificationManager to check
 * its full-screen card and the push type carried by its tap intent.
 */
package notice

import android.app.NotificationManager
import com.obvivex.model.NoticeTime
import com.obvivex.model.PushObject
import com.obvivex.model.PushType
import com.tencent.mmkv.MMKV
import json.GsonParser
import measure.MeasureSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class NoticeStateHolderTest {

    private val context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(NotificationManager::class.java)

    /**
     * Builds a millisecond time for the given day, hour and minute of one fixed month, with
     * seconds and milliseconds zeroed; the day-1 reminders tested against day-10/11 windows show
     * that only the time of day matters to isDue.
     */
    private fun at(day: Int, hour: Int, minute: Int) = Calendar.getInstance().apply {
        set(2026, Calendar.MARCH, day, hour, minute, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    @Test
    fun reminderDueSinceLastCheckIsPostedWithItsCard() {
        val now = System.currentTimeMillis()
        // Both reminders fall one minute ago, inside the span since the last check, but only the
        // Sugar one is enabled (true), so exactly one notification is expected.
        NoticeStateHolder.saveNoticeTimes(MeasureSource.Sugar, listOf(NoticeTime(now - 60_000, true)))
        NoticeStateHolder.saveNoticeTimes(MeasureSource.Medicine, listOf(NoticeTime(now - 60_000, false)))
        // Sets the last check five minutes back, so this update covers now − 5 min up to now.
        MMKV.defaultMMKV().encode("key_notice_last_check", now - 5 * 60_000)

        NoticeStateHolder.updateState(context, false)

        val posted = shadowOf(manager).allNotifications
        assertEquals(1, posted.size)
        val notification = shadowOf(manager).getNotification(PushObject.MEASURE_SUGAR.notifyId)
        val card = shadowOf(notification.fullScreenIntent).savedIntent
        assertEquals("com.obvivex.notification.item.BloodGlucosePushActivity", card.component!!.className)
        val tap = shadowOf(notification.contentIntent).savedIntent
        // The tap intent carries the push type as JSON under key_push_type, decoded here with the
        // app's Gson.
        val type = GsonParser.getGson().fromJson(tap.getStringExtra("key_push_type"), PushType::class.java)
        assertEquals(PushObject.MEASURE_SUGAR.id, type.id)
        // Nothing more is due on the next check.
        NoticeStateHolder.updateState(context, false)
        assertEquals(1, shadowOf(manager).allNotifications.size)
    }

    @Test
    fun timeOfDayIsDueOnlyInsideTheCheckedWindowAcrossMidnight() {
        // The window runs from 23:55 to 00:02 the next day. 23:58 and 00:01 fall inside it, 00:10
        // falls after it, and 23:55 itself is not due, so the start of the window is exclusive.
        assertTrue(NoticeStateHolder.isDue(at(1, 23, 58), at(10, 23, 55), at(11, 0, 2)))
        assertTrue(NoticeStateHolder.isDue(at(1, 0, 1), at(10, 23, 55), at(11, 0, 2)))
        assertFalse(NoticeStateHolder.isDue(at(1, 0, 10), at(10, 23, 55), at(11, 0, 2)))
        assertFalse(NoticeStateHolder.isDue(at(1, 23, 55), at(10, 23, 55), at(11, 0, 2)))
        // The first check only marks the time: nothing from before is posted.
        NoticeStateHolder.saveNoticeTimes(MeasureSource.Pressure, listOf(NoticeTime(System.currentTimeMillis() - 60_000, true)))
        assertTrue(NoticeStateHolder.dueNotices(System.currentTimeMillis()).isEmpty())
    }
}
