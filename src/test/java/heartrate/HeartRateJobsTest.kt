/*
 * Tests heart rate under Robolectric. One test runs a full measurement from the start screen
 * through the camera, saving and the result page, back to the Tracker tab. Others cover the guide
 * that asks for the camera, releasing the banner when a record screen closes, the home card's
 * chart, and filtering, editing and deleting in the history. seed() resets
 * SQLDatabase.databaseName and inserts records before a screen loads. After each test, clear()
 * resets the camera pulse property and MainActivity.isStarted.
 */
package heartrate

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.view.children
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.StartHost
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.HeartRateEntity
import com.obvivex.news.NewsTest
import com.obvivex.passGuide
import com.obvivex.ui.activity.heartrate.HeartRateActivity
import com.obvivex.ui.activity.heartrate.HeartRateGuidActivity
import com.obvivex.ui.activity.heartrate.HeartRateHistoryActivity
import com.obvivex.ui.activity.heartrate.HeartRateRecordActivity
import com.obvivex.ui.activity.heartrate.HistoryStateSelectAction
import com.obvivex.ui.activity.heartrate.HeartRateRecordDetailsActivity
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.activity.result.HeartRateResultActivity
import com.obvivex.ui.fragment.heartrate.HeartRateRecordFragment
import com.obvivex.ui.fragment.home.HomeFragment
import com.obvivex.ui.fragment.home.item.ItemHeartRateChartFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import app.ads.BannerAdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.AppSettings
import tb.HeartRateLevels.HeartRateResult
import tb.HeartRateLevels.HeartRateStatus
import com.obvivex.waitUntil
import com.obvivex.wellness.host
import com.obvivex.wellness.next
import com.tencent.mmkv.MMKV

@RunWith(RobolectricTestRunner::class)
class HeartRateJobsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun clear() {
        // Clears the camera.pulse value so no other test measures against it.
        System.clearProperty("camera.pulse")
        MainActivity.isStarted = true // as in a new process
    }

    /** Start -> measure tab -> heart -> camera measurement -> save -> result page -> back on the Tracker tab. */
    @Test
    fun measureTabMeasuresSavesAndShowsTheResult() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        MMKV.defaultMMKV().encode("key_full_feature", false) // the tabs Tracker, +, Me
        // The camera's pulse; the measured bpm must land within 73..77, two either side of it.
        System.setProperty("camera.pulse", "75")
        NewsTest.server // the start command's app server (science articles of the result page)
        MainActivity.isStarted = true
        SQLDatabase.databaseName = ""
        // A first launch that passes the guide; main is the activity on top after it.
        val host = StartHost().launch().passGuide()
        val main = host.top as MainActivity
        // The bottom bar's child tagged MainTab.NONE is the measure tab button.
        main.mViewBind.bottomBar.children.first { it.tag == MainActivity.MainTab.NONE }.performClick()
        host.settle(1000)
        main.findViewById<View>(R.id.clHeart).performClick()
        // Settles for 20_000 so the measurement can end and the details page can come to the top.
        host.settle(20_000)
        val details = host.top as HeartRateRecordDetailsActivity
        assertTrue(details.bpmValue in 73..77)
        details.binding.tvSave.performClick()
        waitUntil { host.settle(500).top is HeartRateResultActivity }
        val result = host.top as HeartRateResultActivity
        // A pulse near 75 gives the NORMAL result headline.
        assertEquals(app.getString(HeartRateResult.NORMAL.messageHeadline), result.binding().tvHeadline.text.toString())
        waitUntil { result.adapter.data.isNotEmpty() }
        assertEquals(setOf(1), result.adapter.data.mapNotNull { it.articles?.type }.toSet()) // the heart-rate articles
        val saved = runBlocking { SQLDatabase.getDatabase().getHeartRateDao().queryAllEffective() }.single()
        // The stored record keeps the measured bpm, read through its bmpValue field.
        assertEquals(details.bpmValue, saved.bmpValue)
        result.finish()
        // Finishing the result page returns to MainActivity with Tracker as the current tab.
        waitUntil { host.settle(500).top is MainActivity && main.currentTab == MainActivity.MainTab.Tracker }
        host.close()
    }

    @Test
    fun withoutTheCameraTheGuideAsksForItThenMeasures() {
        // The camera is denied, so starting a measurement goes to the guide first.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val from = host()
        HeartRateActivity.start(from, HeartRateActivity.Source.LIST)
        val guide = next<HeartRateGuidActivity>(from)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA) // the user allows it
        guide.binding.btnStart.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HeartRateActivity::class.java.name, shadowOf(guide).nextStartedActivity.component?.className)
        // Once the camera is granted, the guide opens the measurement and finishes itself.
        assertTrue(guide.isFinishing)
    }


    @Test
    fun closingANewRecordReleasesItsBanner() {
        val intent = Intent(app, HeartRateRecordDetailsActivity::class.java).putExtra("extra_key_bpm_value", 72)
        val details = Robolectric.buildActivity(HeartRateRecordDetailsActivity::class.java, intent).setup()
        // The banner's callback is registered under "HeartRate_Bottom" while the screen is up, and
        // destroying the screen must remove it.
        waitUntil { "HeartRate_Bottom" in BannerAdManager.callbacks }
        details.pause().stop().destroy()
        assertFalse("HeartRate_Bottom" in BannerAdManager.callbacks)
    }

    private fun seed(vararg records: HeartRateEntity) = runBlocking {
        // Set before inserting, so the records go into the database the screens then read.
        SQLDatabase.databaseName = ""
        records.forEach { SQLDatabase.getDatabase().getHeartRateDao().insertOrUpdate(it) }
    }

    /**
     * JUnit creates a new instance for each test, so now is taken once per test and shared by that
     * test's records.
     */
    private val now = System.currentTimeMillis()

    @Test
    fun homeCardPlotsTheRecordsAndOpensTheRecordsPage() {
        seed(HeartRateEntity(1, 0, 72, HeartRateStatus.SITTING.statusCode, now))
        AppSettings.heartRateUnlocked = true // as after the card's reward
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag(MainActivity.MainTab.HOME.name) as HomeFragment
        val card = home.childFragmentManager.fragments.filterIsInstance<ItemHeartRateChartFragment>().single()
        // The card's chart holds exactly the one seeded value, 72.
        waitUntil { card.binding!!.viewChart.entries.map { it.value } == listOf(72) }
        card.binding!!.tvMore.performClick()
        val records = next<HeartRateRecordActivity>(main)
        val list = records.supportFragmentManager.fragments.filterIsInstance<HeartRateRecordFragment>().single()
        waitUntil { list.adapter.data.mapNotNull { it.heartRateEntity?.bmpValue } == listOf(72) }
    }

    @Test
    fun historyFiltersByStateAndARecordOpensForEditingAndIsDeleted() {
        seed(HeartRateEntity(1, 0, 70, HeartRateStatus.SITTING.statusCode, now),
            HeartRateEntity(2, 0, 150, HeartRateStatus.RUNNING.statusCode, now - 60_000))
        val history = Robolectric.buildActivity(HeartRateHistoryActivity::class.java).setup().get()
        val adapter = history.recordAdapter.value
        fun shown() = adapter.data.mapNotNull { it.heartRateEntity?.cid }
        // Record 1 (now) comes before record 2 (a minute earlier).
        waitUntil { shown() == listOf(1L, 2L) }
        // the state dialog's list is "All", Sitting, Running
        HistoryStateSelectAction(history, history.viewModel.uiState.value!!.statuses.toList())(2)
        // Index 2 picks Running, which leaves only record 2.
        waitUntil { shown() == listOf(2L) }
        adapter.getOnItemClickListener()!!.onItemClick(adapter, history.mViewBind.rvRecords, 0)
        val details = next<HeartRateRecordDetailsActivity>(history)
        // The details page opens the tapped record at 150 bpm.
        waitUntil { details.bpmValue == 150 }
        shadowOf(details).clickMenuItem(1) // the toolbar's delete
        waitUntil { details.isFinishing }
        // Deleting removes only record 2, and record 1 stays.
        assertEquals(listOf(1L), runBlocking { SQLDatabase.getDatabase().getHeartRateDao().queryAllEffective() }.map { it.cid })
    }
}
