/*
 * Runs the home-tab cards and the tracker tab of the main activity under Robolectric. `open` turns
 * the full-feature flag on, and one test turns it off. `homeCard` finds the home fragment by its
 * tab tag and returns the single child card of the requested type. The tests check what each card
 * draws from the database, where its "more" link leads, how the sugar card's lock and reward
 * behave, and how the tracker tab switches pages.
 */
package com.obvivex.ui.fragment.home

import androidx.fragment.app.Fragment
import com.obvivex.db.SQLDatabase
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obvivex.db.entity.BloodGlucoseEntity
import com.obvivex.db.entity.BloodPressureEntity
import com.obvivex.ui.activity.bloodglucose.BloodGlucoseRecordActivity
import com.obvivex.ui.fragment.bloodglucose.BloodGlucoseRecordFragment
import com.obvivex.ui.fragment.home.item.ItemSugarChartFragment
import com.obvivex.ui.fragment.home.item.SugarAdCallback
import com.tencent.mmkv.MMKV
import tb.BloodGlucoseLevels
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.activity.pressure.PressureRecordActivity
import com.obvivex.ui.fragment.home.item.ItemPressureChartFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.obvivex.waitUntil
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeCardsTest {
    @Before
    fun open() {
        SQLDatabase.databaseName = ""
        // Every test here starts with the full-feature flag on; the tracker test turns it off.
        MMKV.defaultMMKV().encode("key_full_feature", true)
    }


    /**
     * The cast fails unless the fragment tagged HOME is a `HomeFragment`. `single` requires
     * exactly one card of type `T`.
     */
    private inline fun <reified T : Fragment> MainActivity.homeCard(): T {
        val home = supportFragmentManager.findFragmentByTag(MainActivity.MainTab.HOME.name) as HomeFragment
        return home.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun pressureCardShowsTheLatestReadingAndItsTrendAndOpensTheTracker() {
        runBlocking {
            SQLDatabase.getDatabase().getBloodPressureDao().insertOrUpdate(BloodPressureEntity(1L, 0L, 126, 81, 72, System.currentTimeMillis()))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val card = activity.homeCard<ItemPressureChartFragment>()
        // One stored reading gives one chart entry once the card has loaded.
        waitUntil { card.binding!!.viewChart.entries.size == 1 }
        assertEquals("126 mmHg", card.binding!!.tvSystolic.text.toString())
        // The chart's bottom value is the diastolic 81, while the text shows systolic 126.
        assertEquals(81, card.binding!!.viewChart.entries.single().bottomValue)
        // The mask stays shown even with the full-feature flag on and a reading present.
        assertTrue(card.binding!!.viewMask.root.isShown)
        card.binding!!.tvMore.performClick()
        assertEquals(PressureRecordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun sugarCardPlotsTheSampleWhileEmptyThenTheReadingsAndOpensTheTracker() {
        BloodGlucoseLevels.saveUnit(BloodGlucoseLevels.GlucoseUnit.MMOL_L)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val card = activity.homeCard<ItemSugarChartFragment>()
        // With no readings, the chart draws seven sample entries.
        waitUntil { card.binding!!.viewChart.entries.size == 7 }
        runBlocking { SQLDatabase.getDatabase().getBloodGlucoseDao().insertOrUpdate(BloodGlucoseEntity(1L, 0L, 5.0f, 1, System.currentTimeMillis())) }
        // The reading is inserted straight through the DAO, so the card is told to reload its
        // chart.
        card.refreshChart()
        waitUntil { card.binding!!.viewChart.entries.size == 1 }
        // 5.0 mmol/L is plotted as 50, ten times the stored value.
        assertEquals(50, card.binding!!.viewChart.entries.single().value)
        card.binding!!.tvMore.performClick()
        assertEquals(BloodGlucoseRecordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun trackerTabPagesTheThreeTrackersUnderItsStrip() {
        // Turned off before the activity is built, so the tracker tab starts in that mode.
        MMKV.defaultMMKV().encode("key_full_feature", false)
        runBlocking { SQLDatabase.getDatabase().getBloodGlucoseDao().insertOrUpdate(BloodGlucoseEntity(1L, 0L, 5.0f, 1, System.currentTimeMillis())) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tracker = activity.supportFragmentManager.findFragmentByTag(MainActivity.MainTab.Tracker.name) as TrackerFragment
        val binding = tracker.binding!!
        waitUntil { binding.viewIndicator.isShown }
        assertFalse(binding.layoutMainTop.isShown)
        // Walks the view tree and collects every TextView, so the strip's tab titles can be found
        // by their text.
        fun titles(v: View): List<View> = if (v is TextView) listOf(v) else (0 until (v as? ViewGroup)?.childCount.let { it ?: 0 }).flatMap { titles((v as ViewGroup).getChildAt(it)) }
        titles(binding.viewIndicator).single { (it as TextView).text == activity.getString(com.appsinnova.android.bloodsugardiary.R.string.App_bloodsugar) }.performClick()
        waitUntil { tracker.childFragmentManager.fragments.any { it is BloodGlucoseRecordFragment && it.isResumed } }
        val page = tracker.childFragmentManager.fragments.filterIsInstance<BloodGlucoseRecordFragment>().single()
        // The blood-sugar tab is page 2 of the pager.
        assertEquals(2, binding.viewPager.currentItem)
        // The add button is not shown on that page.
        assertFalse(page.binding!!.ivAdd.isShown)
    }

    @Test
    fun sugarCardLockAsksForARewardAdAndARewardUnlocksTheChart() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val card = activity.homeCard<ItemSugarChartFragment>()
        waitUntil { card.binding!!.viewChart.entries.size == 7 }
        // Tapping the lock shows one toast, and the mask stays up.
        card.binding!!.viewMask.lockView.performClick()
        waitUntil { ShadowToast.shownToastCount() == 1 }
        assertTrue(card.binding!!.viewMask.root.isShown)
        // A granted reward lifts the mask. With no readings, the sample chart is replaced by an
        // empty one.
        SugarAdCallback(card).onRewardGranted(0L, 0.0)
        waitUntil { card.binding!!.viewChart.entries.isEmpty() }
        assertFalse(card.binding!!.viewMask.root.isShown)
    }
}
