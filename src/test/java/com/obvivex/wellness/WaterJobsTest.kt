/*
 * Covers drinking water under Robolectric. Taps on the drink button add cups to today's row, with
 * a drinking dialog and a cup page, then a goal sheet once the target is reached. The settings
 * screen keeps the cup count, the volume and the reminder times. A switched-on time that has
 * passed is posted by NoticeStateHolder. cups() reads the day's stored count, shownDialogs()
 * records fragments as they start, and close() clears the reminder times after each test.
 */
package com.obvivex.wellness

import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.db.SQLDatabase
import com.obvivex.model.DrinkWaterTime
import com.obvivex.model.PushObject
import com.obvivex.ui.activity.water.WaterActivity
import com.obvivex.ui.activity.water.WaterFinishActivity
import com.obvivex.ui.activity.water.WaterSetActivity
import com.obvivex.ui.dialog.PickTimeBottomDialog
import com.obvivex.ui.dialog.WaterDrinkingDialog
import com.obvivex.ui.dialog.WaterTargetCompleteDialog
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import notice.NoticeStateHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.AppSettings
import com.obvivex.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WaterJobsTest {
    @Before
    fun open() {
        SQLDatabase.databaseName = ""
    }

    /** Reminder times stay in the settings store between tests. */
    @After
    fun close() {
        AppSettings.drinkWaterTimes = mutableListOf()
    }

    /**
     * Today's cups, looked up by its yyyy-MM-dd date; 0 while no row exists yet.
     */
    private fun cups() = runBlocking {
        SQLDatabase.getDatabase().getDrinkWaterDao().queryByDate(gd.DateFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd"))?.cups ?: 0
    }

    @Test
    fun drinkingAddsACupUpToTheTargetThenShowsTheGoalOncePerDay() {
        // A target of two cups, so the second cup reaches it.
        AppSettings.setWaterCups(2)
        val from = host()
        WaterActivity.launcher.start(from, 4)
        val water = next<WaterActivity>(from)
        val drinking = { water.supportFragmentManager.findFragmentByTag("WaterDrinkingDialog") }

        // Registered before the first tap, so every fragment started from here on is recorded.
        val shown = shownDialogs(water)
        water.binding.tvDrink.performClick()
        // the drinking animation ends, the dialog closes and the "drank" page opens
        waitUntil(Duration.ofMillis(50)) { cups() == 1 && drinking() == null && shadowOf(water).peekNextStartedActivity() != null && water.binding.tvProgress.text.toString() == "1 cups" }
        next<WaterFinishActivity>(water) // the cup page opens
        assertEquals("1 cups", water.binding.tvProgress.text.toString())
        // After the first of two cups, only the drinking dialog has started and no goal sheet has.
        assertEquals(listOf(WaterDrinkingDialog::class.java), shown)

        // the day's row is written late (a busy disk): the goal sheet still follows the second cup
        repeat(4) { ArchTaskExecutor.getInstance().executeOnDiskIO { Thread.sleep(2000) } }
        // The second tap reaches the target of 2 cups.
        water.binding.tvDrink.performClick()
        waitUntil(Duration.ofMillis(50)) { drinking() == null && water.supportFragmentManager.findFragmentByTag("WaterTargetCompleteDialog") != null && cups() == 2 }
        // At the target the goal sheet shows, and no cup page starts.
        assertNull(shadowOf(water).nextStartedActivity)
        assertEquals("500", water.binding.tvWaterAmount.text.toString())
        // at the target, drinking is closed for the day
        waterDialogs(water).forEach { it.dismissAllowingStateLoss() }
        waitUntil(Duration.ofMillis(50)) { waterDialogs(water).isEmpty() }
        water.binding.tvDrink.performClick()
        waitUntil(Duration.ofMillis(50)) { true }
        // A tap at the target adds no cup.
        assertEquals(2, cups())
        // showTargetCompleteDialog(2) now returns false, because the sheet has already been shown
        // today.
        assertTrue(!water.showTargetCompleteDialog(2))
    }

    private fun shownDialogs(a: WaterActivity) = ArrayList<Class<*>>().also { list ->
        a.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Registered with false, so only the activity's own fragments are recorded and not
            // their child fragments.
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) { list.add(f.javaClass) }
        }, false)
    }

    /**
     * Walks the view tree depth first, so pickers come in child order; the first one is treated as
     * the hour.
     */
    private fun numberPickers(view: View): List<NumberPicker> = when (view) {
        is NumberPicker -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { numberPickers(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waterDialogs(a: WaterActivity) = a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()

    @Test
    fun settingsKeepCupsVolumeAndAddedOrEditedReminderTimes() {
        AppSettings.setWaterCups(8)
        AppSettings.drinkWaterTimes = mutableListOf()
        val set = next<WaterSetActivity>(tapReminderRow(R.string.App_Water_Remind))
        set.mViewBinding.ivCupsAdd.performClick()
        set.mViewBinding.tvSaveCups.performClick()
        // The add button raised 8 to 9, and saving stored it.
        assertEquals(9, AppSettings.waterCups)
        set.mViewBinding.tuneWheel.setValue(300)
        // The wheel's value is stored as soon as it is set, without a save tap.
        assertEquals(300, AppSettings.waterAmount)

        // null and -1 open the picker for a new time, and OK adds that time switched on.
        set.showTimePicker(null, -1)
        waitUntil(Duration.ofMillis(50)) { set.supportFragmentManager.findFragmentByTag("PickTimeBottomDialog") != null }
        (set.supportFragmentManager.findFragmentByTag("PickTimeBottomDialog") as PickTimeBottomDialog).binding!!.tvOk.performClick()
        waitUntil(Duration.ofMillis(50)) { AppSettings.drinkWaterTimes.size == 1 }
        assertTrue(AppSettings.drinkWaterTimes[0].isOn)
        // editing the time of a listed reminder is kept too
        set.showTimePicker(set.adapter.getItem(0), 0)
        waitUntil(Duration.ofMillis(50)) { set.supportFragmentManager.findFragmentByTag("PickTimeBottomDialog") != null }
        val picker = set.supportFragmentManager.findFragmentByTag("PickTimeBottomDialog") as PickTimeBottomDialog
        val hour = numberPickers(picker.binding!!.datePicker).first()
        val old = hour.value
        // Wraps around, so hour 23 becomes 0.
        hour.value = (old + 1) % 24
        // NumberPicker.setValue does not call the change listener, so the test calls it to make
        // the picker update its time.
        shadowOf(hour).onValueChangeListener.onValueChange(hour, old, hour.value)
        val edited = picker.binding!!.datePicker.millisecond
        picker.binding!!.tvOk.performClick()
        // After OK, the edited reminder keeps the picker's time.
        waitUntil(Duration.ofMillis(50)) { AppSettings.drinkWaterTimes[0].time == edited }
    }

    @Test
    fun aSwitchedOnDrinkTimeThatCameIsPostedAsTheWaterReminder() {
        val context = RuntimeEnvironment.getApplication()
        val now = System.currentTimeMillis()
        // One time is switched on a minute ago and one switched off two minutes ago; both fall
        // after the last check, which is set five minutes back.
        AppSettings.drinkWaterTimes = mutableListOf(DrinkWaterTime(now - 60_000, true), DrinkWaterTime(now - 120_000, false))
        MMKV.defaultMMKV().encode("key_notice_last_check", now - 5 * 60_000)
        NoticeStateHolder.updateState(context, false)
        val manager = context.getSystemService(NotificationManager::class.java)
        val tap = shadowOf(shadowOf(manager).getNotification(PushObject.DRINK_WATER.notifyId).contentIntent).savedIntent
        assertTrue(tap.getStringExtra("key_push_type")!!.contains("\"id\":${PushObject.DRINK_WATER.id}"))
    }
}
