/*
 * Runs the medication-treatment flows under Robolectric. A treatment is created in the editor
 * opened from the reminder settings, then listed and deleted. A due dose posts a notification
 * whose full-screen intent opens the mark screen. The end date is worked out for workday and
 * weekend frequencies. `treatments` takes the current snapshot of every treatment with its infos,
 * times and marks, and `dialog` lets pending main-thread work run before finding a bottom sheet.
 * The `next`, `host` and `tapReminderRow` helpers carry the flow from one activity to the next.
 */
package com.obvivex.ui.activity.medication

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.databinding.DialogMedicineInfoBinding
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.ColorStyle
import com.obvivex.db.entity.Frequency
import com.obvivex.db.entity.MedicationInfoEntity
import com.obvivex.db.entity.MedicationTimeEntity
import com.obvivex.db.entity.TreatmentEntity
import com.obvivex.db.entity.TreatmentsWithAll
import com.obvivex.model.PushObject
import com.obvivex.ui.dialog.MedicineFrequencyBottomDialog
import com.obvivex.ui.dialog.MedicineInfoBottomDialog
import com.obvivex.ui.viewmodel.CreateTreatmentViewModel
import com.tencent.mmkv.MMKV
import gd.DateFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import notice.NoticeStateHolder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.obvivex.waitUntil
import com.obvivex.wellness.host
import com.obvivex.wellness.next
import java.util.Calendar
import com.obvivex.wellness.tapReminderRow

@RunWith(RobolectricTestRunner::class)
class MedicationJobsTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private val day = 86_400_000L

    @Before
    fun open() {
        SQLDatabase.databaseName = ""
    }

    /**
     * `queryAll` returns a Flow; `first()` takes its current value, and `runBlocking` waits for
     * it.
     */
    private fun treatments(): List<TreatmentsWithAll> = runBlocking { SQLDatabase.getDatabase().getTreatmentsDao().queryAll().first() }

    /**
     * Reified so that `filterIsInstance` can match the sheet's class. `single` fails if the sheet
     * is missing or shown twice.
     */
    private inline fun <reified T> dialog(activity: AppCompatActivity): T {
        // Idling commits the pending fragment transaction, so a sheet opened by the click just
        // before is attached.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    @Test
    fun treatmentIsCreatedFromTheReminderSettingsListedAndDeleted() {
        // Goes from the medicine-reminder row in settings to the treatment list.
        val list = next<TreatmentListActivity>(tapReminderRow(R.string.App_MedicineReminder))
        // The create button gets its listener only after the list has loaded, so clicking earlier
        // would do nothing.
        waitUntil { list.emptyBinding.btnCreate.hasOnClickListeners() }
        list.emptyBinding.btnCreate.performClick()

        val editor = next<CreateTreatmentActivity>(list)
        // The editor for a new treatment starts with three dose-time rows, and all three are saved
        // (checked below).
        assertEquals(3, editor.timeAdapter.data.size)
        editor.binding().btnAddMedicine.performClick()
        dialog<MedicineInfoBottomDialog>(editor).binding!!.run {
            // 10 in total at 2 per dose. `tvEdit` confirms the medicine into the editor.
            tvName.text = "Aspirin"; tvAll.text = "10"; tvOnce.text = "2"; tvUnit.text = "tablet"
            tvEdit.performClick()
        }
        editor.binding().btnFrequency.performClick()
        // Chooses the interval frequency, which, as the assertions below show, places doses every
        // other day.
        dialog<MedicineFrequencyBottomDialog>(editor).binding!!.tvInterval.performClick()
        editor.binding().btnSave.performClick()
        waitUntil { editor.isFinishing }

        val saved = treatments().single()
        // The first unnamed treatment is named "Treatment 1".
        assertEquals("Treatment 1", saved.treatment.name)
        assertEquals(Frequency.INTERVAL, saved.treatment.frequency)
        // 10 / 2 = 5 doses every other day: the last one 8 days after the start.
        assertEquals(saved.treatment.startTime + 8 * day, saved.treatment.endTime)
        assertEquals(listOf("Aspirin"), saved.medicationInfoList.map { it.name })
        assertEquals(3, saved.medicationTimeList.size)

        // The list refreshes on its own after the editor finishes and shows one row.
        waitUntil { list.adapter.data.size == 1 }
        // Opens delete mode; the delete button must be visible before a row can be picked for it.
        list.mViewBind.btnMore.performClick()
        assertEquals(View.VISIBLE, list.mViewBind.btnDelete.visibility)
        // Selects row 0 through the list's item-click handler, then deletes it. The test waits
        // until both the adapter and the database are empty.
        TreatmentListActivity.onItemClick(list, list.adapter, 0)
        list.mViewBind.btnDelete.performClick()
        waitUntil { list.adapter.data.isEmpty() && treatments().isEmpty() }
    }

    @Test
    fun dueDoseOpensTheMarkScreenAndTheMarkIsStored() {
        val now = System.currentTimeMillis()
        // `insert` returns the new treatment id. The `also` block uses it for the medicine and
        // dose-time rows, then returns it for the check on the mark.
        val id = runBlocking {
            val dao = SQLDatabase.getDatabase().getTreatmentsDao()
            dao.insert(TreatmentEntity("Evening", now, now - day, now + day, Frequency.EVERY_DAY, ColorStyle.STYLE_1)).also {
                dao.insertInfos(listOf(MedicationInfoEntity(it, "Aspirin", 10f, 1f, "tablet")))
                // A dose time one minute in the past makes the dose due.
                dao.insertTimes(listOf(MedicationTimeEntity(it, now - 60_000, true)))
            }
        }
        // Moves the last notice check back five minutes, so that the dose a minute ago lies after
        // it.
        MMKV.defaultMMKV().encode("key_notice_last_check", now - 5 * 60_000)
        val app = RuntimeEnvironment.getApplication()
        // This update posts the take-medicine notification that is read back below by its notify
        // id.
        NoticeStateHolder.updateState(app, false)

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(PushObject.TAKE_MEDICINE.notifyId)
        // The saved intent inside the full-screen PendingIntent is the intent that opens the mark
        // screen.
        val card = shadowOf(notification.fullScreenIntent).savedIntent
        val controller = Robolectric.buildActivity(MarkTreatmentActivity::class.java, card).setup()
        controller.recreate() // a rotation, after the handoff slot was cleared
        val mark = controller.get()
        assertEquals("Evening", mark.getBinding().tvTreatment.text.toString())
        mark.getBinding().btnMark.performClick()
        // Marking is stored asynchronously; `orEmpty` covers a mark list that is still null.
        waitUntil { treatments().single().markList.orEmpty().size == 1 }
        assertEquals(id, treatments().single().markList!!.single().treatmentId)
        // Marking the dose leads to the treatment-finish screen.
        next<TreatmentFinishActivity>(mark)
    }

    @Test
    fun workdayAndWeekendEndDatesCountFromTheStartDay() {
        // Midnight of a Sunday, so the end date counts from a known weekday.
        val sunday = Calendar.getInstance().apply { set(2024, Calendar.JUNE, 2, 0, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        val from = host()
        CreateTreatmentActivity.launcher.start(from, 0, 0, TreatmentsWithAll(
            TreatmentEntity("Weekly", sunday, sunday, sunday, Frequency.WORKDAY, ColorStyle.STYLE_1, 1L),
            listOf(MedicationInfoEntity(1L, "Aspirin", 3f, 1f, "tablet")), emptyList()))
        val editor = next<CreateTreatmentActivity>(from)
        // Called directly so that the end-date text is computed for the treatment passed in before
        // any frequency change.
        editor.updateEndTime()
        // 3 doses from a Sunday: Monday to Wednesday on workdays, then Saturday and Sunday on weekends
        assertEquals(DateFormatter.format(sunday + 3 * day, "yyyy.MM.dd"), editor.binding().tvEndTime.text.toString())
        editor.binding().btnFrequency.performClick()
        dialog<MedicineFrequencyBottomDialog>(editor).binding!!.tvWeekend.performClick()
        // Picking weekend in the sheet recomputes the end date without another `updateEndTime`
        // call.
        assertEquals(DateFormatter.format(sunday + 7 * day, "yyyy.MM.dd"), editor.binding().tvEndTime.text.toString())
    }

    @Test
    fun dosesSpanWorkdaysOrWeekendsFromTheFirstOne() {
        // `spanDays` counts calendar days from the first dose, inclusive, and `true` selects
        // workdays. 5 workday doses take Monday to Friday, 5 days. 6 doses skip the weekend to the
        // next Monday, 8 days. 2 weekend doses are Saturday and Sunday, 2 days. 3 weekend doses
        // reach the next Saturday, 8 days.
        val model = CreateTreatmentViewModel()
        assertEquals(5, model.spanDays(5, true))
        assertEquals(8, model.spanDays(6, true))
        assertEquals(2, model.spanDays(2, false))
        assertEquals(8, model.spanDays(3, false))
        // One hour after the start of a day still maps back to that same start of day, so the
        // difference is 0.
        assertEquals(0L, DateFormatter.startOfDay(DateFormatter.startOfDay(12345L) + 3_600_000L) - DateFormatter.startOfDay(12345L))
    }
}
