/*
 * Runs the blood-glucose screens under Robolectric against the app database: the record editor,
 * the history list and the tracker fragment. Each test starts with `open`, which sets the database
 * name before the DAO is fetched and makes mmol/L the unit. `seed` inserts readings newest first
 * and `records` reads back the effective rows. `details` builds the editor, and `type` enters text
 * and then advances the main looper. Tests click real views and poll with `waitUntil`, because
 * saving and loading finish asynchronously.
 */
package com.obvivex.ui.activity.bloodglucose

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.BloodGlucoseDao
import com.obvivex.db.entity.BloodGlucoseEntity
import com.obvivex.ui.activity.result.SugarResultActivity
import com.obvivex.ui.adapter.BloodGlucoseRecordAdapter
import com.obvivex.ui.fragment.bloodglucose.BloodGlucoseRecordFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tb.BloodGlucoseLevels
import tb.BloodGlucoseLevels.BloodGlucoseStatus
import tb.BloodGlucoseLevels.GlucoseUnit
import java.time.Duration
import com.obvivex.waitUntil

@RunWith(RobolectricTestRunner::class)
class BloodSugarJobsTest {
    /**
     * Assigned in `open`, after the database name is set, so each test uses the DAO of that
     * database.
     */
    private lateinit var dao: BloodGlucoseDao
    /**
     * JUnit makes a new instance for each test, so every test seeds relative to its own start
     * time.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun open() {
        // Must come before `getDatabase`, which is what opens the database the DAO belongs to.
        SQLDatabase.databaseName = ""
        dao = SQLDatabase.getDatabase().getBloodGlucoseDao()
        // mmol/L is the default unit here; a test that needs mg/dL switches after this runs.
        BloodGlucoseLevels.saveUnit(GlucoseUnit.MMOL_L)
    }

    /**
     * The DAO call suspends, so `runBlocking` waits for it, and `filterNotNull` drops any null
     * rows it returns.
     */
    private fun records() = runBlocking { dao.queryAllEffective().filterNotNull() }

    private fun seed(vararg values: Float) = runBlocking {
        // Ids run from 1 and times step back one minute per argument, so the first value is the
        // newest. For example, `seed(5.6f, 8.0f)` gives id 1 with 5.6 at `now` and id 2 with 8.0
        // at `now - 60000`.
        values.forEachIndexed { i, v -> dao.insertOrUpdate(BloodGlucoseEntity(i + 1L, 0L, v, 1, now - i * 60_000L)) }
    }


    /**
     * The source extra is always HOME. The record id is added only when `cid` is given, so
     * `details()` opens the editor with no record to load. `setup()` takes the activity through to
     * resumed.
     */
    private fun details(cid: Long? = null) = Robolectric.buildActivity(
        BloodGlucoseRecordDetailsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), BloodGlucoseRecordDetailsActivity::class.java)
            .putExtra(BloodGlucoseRecordDetailsActivity.EXTRA_KEY_FROM, BloodGlucoseRecordDetailsActivity.PageSource.HOME)
            .apply { if (cid != null) putExtra(BloodGlucoseRecordDetailsActivity.EXTRA_KEY_CID, cid) }
    ).setup().get()

    private fun type(activity: BloodGlucoseRecordDetailsActivity, text: String) {
        activity.mViewBind.etBloodGlucoseValue.setText(text)
        // Advances the clock 600 ms, so that handling the editor posts with a delay has run before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    @Test
    fun addTypedInMgDlIsStoredAsMmol() {
        // Switched after `open` so that the editor reads mg/dL. The 99 typed below should be
        // stored as 99 / 18 = 5.5 mmol/L, checked to within 1e-4.
        BloodGlucoseLevels.saveUnit(GlucoseUnit.MG_DL)
        val activity = details()
        type(activity, "99")
        activity.mViewBind.tvSave.performClick()
        // Saving is asynchronous, so the rows are read only once the editor has finished.
        waitUntil { activity.isFinishing }
        assertEquals(5.5f, records().single().bloodGlucoseValue, 1e-4f)
        // After a save, the editor's next started activity is the sugar result screen.
        assertEquals(SugarResultActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun typedValueIsTrimmedToTheLimitsAndReadsACommaAsTheDecimalMark() {
        val activity = details()
        // "1000," is cut back to "100", and "5.55" to one decimal, "5.5". "5,5" is read with the
        // comma as the decimal mark, giving 5.5 in `curEntity`.
        type(activity, "1000,")
        assertEquals("100", activity.mViewBind.etBloodGlucoseValue.text.toString())
        type(activity, "5.55")
        assertEquals("5.5", activity.mViewBind.etBloodGlucoseValue.text.toString())
        type(activity, "5,5")
        assertEquals(5.5f, activity.curEntity.bloodGlucoseValue)
    }

    @Test
    fun editShowsTheRecordAndDeleteRemovesIt() {
        seed(7.4f)
        val activity = details(1L)
        // Record 1 loads asynchronously, so this waits until its 7.4 appears in the field before
        // deleting.
        waitUntil { activity.mViewBind.etBloodGlucoseValue.text.toString() == "7.4" }
        // Runs the delete action directly for record 1; the editor then finishes and the table is
        // empty.
        DeleteRecordAction(activity, 1L).invoke()
        waitUntil { activity.isFinishing }
        assertEquals(emptyList<BloodGlucoseEntity>(), records())
    }

    @Test
    fun historyListsNewestFirstAndATapOpensThatRecord() {
        seed(5.6f, 8.0f)
        val activity = Robolectric.buildActivity(BloodGlucoseHistoryActivity::class.java).setup().get()
        val adapter = activity.mViewBind.viewRecent.adapter as BloodGlucoseRecordAdapter
        // Two readings give three adapter items, because one item has no entity; `mapNotNull`
        // below leaves only the readings.
        waitUntil { adapter.data.size == 3 }
        // 5.6 was seeded at `now` and 8.0 a minute earlier, so this order is newest first.
        assertEquals(listOf(5.6f, 8.0f), adapter.data.mapNotNull { it.entity?.bloodGlucoseValue })
        // Rows are bound only after layout, so this waits for position 0 to have a view holder.
        waitUntil { activity.mViewBind.viewRecent.findViewHolderForAdapterPosition(0) != null }
        val row = activity.mViewBind.viewRecent.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("5.6", row.findViewById<android.widget.TextView>(com.appsinnova.android.bloodsugardiary.R.id.tv_value).text.toString())
        row.performClick()
        // The tap opens the editor with the id of the 5.6 reading, which is 1. The default of -1
        // would show that the extra is missing.
        assertEquals(1L, shadowOf(activity).nextStartedActivity.getLongExtra(BloodGlucoseRecordDetailsActivity.EXTRA_KEY_CID, -1))
    }

    @Test
    fun trackerShowsTheLatestValueAndTheRecordList() {
        seed(6.1f, 5.2f)
        val activity = Robolectric.buildActivity(BloodGlucoseRecordActivity::class.java).setup().get()
        // `single` fails unless the tracker hosts exactly one fragment.
        val fragment = activity.supportFragmentManager.fragments.single() as BloodGlucoseRecordFragment
        waitUntil { fragment.getAdapter().data.size == 3 }
        // The header shows the newest reading, 6.1, not the older 5.2.
        assertEquals("6.1", fragment.simpleBinding.tvValue.text.toString())
        assertEquals(listOf(6.1f, 5.2f), fragment.getAdapter().data.mapNotNull { it.entity?.bloodGlucoseValue })
    }

    @Test
    fun aSavedReadingKeepsTheTrackerFilterOfItsStatusAndClearsAnother() {
        seed(6.1f)
        val tracker = Robolectric.buildActivity(BloodGlucoseRecordActivity::class.java).setup().get()
        val fragment = tracker.supportFragmentManager.fragments.single() as BloodGlucoseRecordFragment
        // Sets the tracker filter before any save, so each save below is checked against it.
        fragment.selectedStatus = BloodGlucoseStatus.BeforeMeal
        // Each call opens a fresh editor, sets the status code on `curEntity` before typing, and
        // clicks save. It does not wait for the editor to finish; the caller waits on the tracker
        // list instead.
        fun save(status: BloodGlucoseStatus, value: String) = details().run {
            curEntity.bloodGlucoseStatus = status.code
            type(this, value)
            mViewBind.tvSave.performClick()
        }
        save(BloodGlucoseStatus.BeforeMeal, "5.0")
        // The seeded 6.1, the new 5.0 and the item without an entity make 3. The filter stays
        // because the new reading's status matches it.
        waitUntil { fragment.getAdapter().data.size == 3 }
        assertEquals(BloodGlucoseStatus.BeforeMeal, fragment.selectedStatus)
        // Fasting differs from the BeforeMeal filter, so once the list grows to 4 the filter has
        // been cleared to null.
        save(BloodGlucoseStatus.Fasting, "7.0")
        waitUntil { fragment.getAdapter().data.size == 4 }
        assertEquals(null, fragment.selectedStatus)
    }
}
