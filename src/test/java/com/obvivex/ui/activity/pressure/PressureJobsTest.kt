/*
 * Runs the blood-pressure screens under Robolectric: the add and edit activity with its three
 * dials, the tracker fragment and the history list. `seed` stores each triple as systolic
 * (`contract`), diastolic and pulse, newest first and one minute apart. Screens pass a reading to
 * the editor as Gson JSON under `KEY_DATA`, so the tests decode that extra to check which reading
 * was sent. `turn` sets a dial so that its change listener fires, the same as a user's turn.
 */
package com.obvivex.ui.activity.pressure

import android.content.Intent
import android.os.Looper
import android.widget.NumberPicker
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.BloodPressureDao
import com.obvivex.db.entity.BloodPressureEntity
import com.obvivex.ui.adapter.PressureAdapter
import com.obvivex.ui.fragment.home.PressureFragment
import com.obvivex.ui.view.DialView
import json.GsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration
import com.obvivex.waitUntil

@RunWith(RobolectricTestRunner::class)
class PressureJobsTest {
    /**
     * Assigned in `open`, after the database name is set.
     */
    private lateinit var dao: BloodPressureDao
    private val now = System.currentTimeMillis()

    @Before
    fun open() {
        SQLDatabase.databaseName = ""
        dao = SQLDatabase.getDatabase().getBloodPressureDao()
    }

    /**
     * Returns the effective rows; the delete test expects the list to be empty afterwards.
     */
    private fun records() = runBlocking { dao.queryAllEffective() }

    private fun seed(vararg readings: Triple<Int, Int, Int>) = runBlocking {
        readings.forEachIndexed { i, r -> dao.insertOrUpdate(BloodPressureEntity(i + 1L, 0L, r.first, r.second, r.third, now - i * 60_000L)) }
    }


    /** Turns the dial as a user does, so its listener hears the new value. */
    private fun turn(dial: DialView, value: Int) {
        // `NumberPicker.setValue` does not notify its listener, so the private `setValueInternal`
        // is called with notify set to true. The dial's first child must be the NumberPicker, or
        // the cast fails.
        ReflectionHelpers.callInstanceMethod<Unit>(
            dial.getChildAt(0) as NumberPicker, "setValueInternal",
            ClassParameter.from(Int::class.javaPrimitiveType, value), ClassParameter.from(Boolean::class.javaPrimitiveType, true)
        )
    }

    @Test
    fun addSavesTheDialsOpensTheResultAndRefusesSystolicBelowDiastolic() {
        val activity = Robolectric.buildActivity(AddPressureActivity::class.java).setup().get()
        // A new reading starts at 110 / 70 / 70.
        assertEquals(listOf(110, 70, 70), with(activity.binding) { listOf(dialView1.value, dialView2.value, dialView3.value) })
        turn(activity.binding.dialView1, 90)
        // Systolic 90 is below diastolic 100, so the save below must be refused.
        turn(activity.binding.dialView2, 100)
        activity.binding.tvSave.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Even after 600 ms the editor has not finished, so no row was saved.
        assertFalse(activity.isFinishing)
        turn(activity.binding.dialView1, 135)
        // With 135 over 100, systolic is no longer below diastolic, and the save goes through.
        turn(activity.binding.dialView3, 64)
        activity.binding.tvSave.performClick()
        waitUntil { activity.isFinishing }
        assertEquals(listOf(135, 100, 64), records().single().let { listOf(it.contract, it.diastole, it.pulse) })
        val result = shadowOf(activity).nextStartedActivity
        assertEquals("com.obvivex.ui.activity.result.PressureResultActivity", result.component?.className)
        // The result screen receives the saved reading as JSON under the same key.
        assertEquals(135, GsonParser.instance().fromJson(result.getStringExtra(AddPressureActivity.KEY_DATA), BloodPressureEntity::class.java).contract)
    }

    @Test
    fun editShowsTheReadingAndDeleteRemovesIt() {
        seed(Triple(128, 84, 75))
        val intent = Intent(RuntimeEnvironment.getApplication(), AddPressureActivity::class.java)
            .putExtra(AddPressureActivity.KEY_DATA, GsonParser.instance().toJson(records().single()))
        val controller = Robolectric.buildActivity(AddPressureActivity::class.java, intent).setup()
        assertEquals(128, controller.get().binding.dialView1.value)
        turn(controller.get().binding.dialView1, 140)
        controller.recreate() // a rotation keeps the unsaved dial
        val activity = controller.get()
        assertEquals(140, activity.binding.dialView1.value)
        // Menu item id 1 deletes the reading; the editor then finishes and no rows remain.
        shadowOf(activity).clickMenuItem(1)
        waitUntil { activity.isFinishing }
        assertEquals(emptyList<BloodPressureEntity>(), records())
    }

    @Test
    fun trackerShowsTheLatestReadingAndEveryReading() {
        seed(Triple(121, 79, 70), Triple(140, 90, 80))
        val activity = Robolectric.buildActivity(PressureRecordActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as PressureFragment
        val adapter = fragment.binding!!.recyclerView.adapter as PressureAdapter
        waitUntil { adapter.data.size == 3 }
        // The header shows the newest reading, 121/79, not the older 140/90.
        assertEquals("121/79 mmHg", fragment.headBinding.tvValue.text.toString())
        // The chart holds diastolic values oldest first, so reversing gives newest first.
        assertEquals(listOf(79, 90), fragment.headBinding.viewChart.entries.map { it.bottomValue }.reversed())
        // Three adapter items for two readings: one item has no reading, and `mapNotNull` skips
        // it.
        assertEquals(listOf(121, 140), adapter.data.mapNotNull { it.blood?.contract })
    }

    @Test
    fun historyListsNewestFirstAndATapOpensTheReadingForEdit() {
        seed(Triple(118, 76, 66), Triple(150, 95, 88))
        val activity = Robolectric.buildActivity(PressureHistoryActivity::class.java).setup().get()
        val adapter = activity.binding.viewRecent.adapter as PressureAdapter
        waitUntil { adapter.data.size == 3 }
        assertEquals(listOf(118, 150), adapter.data.mapNotNull { it.blood?.contract })
        // Position 1 opens the 118 reading, the first reading in the list, because position 0 is
        // the item with no reading.
        waitUntil { activity.binding.viewRecent.findViewHolderForAdapterPosition(1) != null }
        activity.binding.viewRecent.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(118, GsonParser.instance().fromJson(next.getStringExtra(AddPressureActivity.KEY_DATA), BloodPressureEntity::class.java).contract)
    }
}
