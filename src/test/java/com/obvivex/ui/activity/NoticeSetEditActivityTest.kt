/*
 * Opens the notice editor for sugar readings, adds a time through the time picker dialog and
 * toggles the first row's switch. It checks that NoticeStateHolder stores the time switched on,
 * records the switch being turned off and marks changes. It also checks that switching a time on
 * while notifications are disabled brings up NoticeGuideDialog.
 */
package com.obvivex.ui.activity

import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.CompoundButton
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.ui.dialog.NoticeGuideDialog
import gd.format
import measure.MeasureSource
import notice.NoticeStateHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NoticeSetEditActivityTest {

    private fun open(): NoticeSetEditActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NoticeSetEditActivity::class.java)
            .putExtra("key_notice_type", MeasureSource.Sugar)
        return Robolectric.buildActivity(NoticeSetEditActivity::class.java, intent).setup().get()
    }

    private fun addTime(activity: NoticeSetEditActivity, hour: Int, minute: Int) {
        activity.mViewBind.tvAdd.performClick()
        // The add button opens a TimePickerDialog, and the most recently shown dialog is taken to
        // be that picker.
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work posted by the positive button before the stored
        // times are read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun rowSwitch(activity: NoticeSetEditActivity): CompoundButton {
        val rv = activity.mViewBind.rvTimes
        // The RecyclerView is measured and laid out by hand so that its first row view exists;
        // without this, getChildAt(0) would return null.
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 1000)
        return rv.getChildAt(0).findViewById(R.id.switch_notice)
    }

    @Test
    fun addedTimeIsStoredSwitchedOnAndCanBeSwitchedOff() {
        val activity = open()
        addTime(activity, 7, 30)
        val stored = NoticeStateHolder.getNoticeTimes(MeasureSource.Sugar).single()
        // The 7 and 30 set in the picker come back as a stored time that formats as 07:30.
        assertEquals("07:30", stored.time.format("HH:mm"))
        assertTrue(stored.switch)

        rowSwitch(activity).performClick()
        assertFalse(NoticeStateHolder.getNoticeTimes(MeasureSource.Sugar).single().switch)
        assertTrue(NoticeStateHolder.hasChanges)
    }

    @Test
    fun switchingOnWithNotificationsOffShowsTheNoticeGuide() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        shadowOf(manager).setNotificationsEnabled(false)
        val activity = open()
        addTime(activity, 8, 0)
        val switch = rowSwitch(activity)
        // The new row starts switched on, so the first click turns it off and the second turns it
        // on again, which is when the guide should appear.
        switch.performClick()
        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is NoticeGuideDialog })
    }
}
