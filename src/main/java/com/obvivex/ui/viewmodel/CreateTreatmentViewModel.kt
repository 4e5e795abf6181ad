package com.obvivex.ui.viewmodel

import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.MedicationInfoEntity
import com.obvivex.db.entity.MedicationTimeEntity
import com.obvivex.db.entity.TreatmentEntity
import com.obvivex.db.entity.TreatmentsWithAll
import androidx.room.withTransaction
import gd.DateFormatter

/** The treatment being edited (null for a new one), its default times, and saving or deleting it. */
class CreateTreatmentViewModel : BaseViewModel() {
    var treatmentsWithAll: TreatmentsWithAll? = null

    /** Today at [hour]:00, switched on. */
    fun defaultTime(hour: Int) = MedicationTimeEntity(0L, DateFormatter.startOfDay(System.currentTimeMillis()) + hour * 3_600_000L, true)

    /**
     * Calendar days from the first workday (Monday, [workday]) or weekend day (Saturday) to the
     * [count]th such day, both counted: 5 workdays span 5 days, 6 span 8; 3 weekend days span 8.
     */
    fun spanDays(count: Int, workday: Boolean): Int {
        val perWeek = if (workday) 5 else 2
        return (count - 1) / perWeek * 7 + (count - 1) % perWeek + 1
    }

    /** Stores the treatment with exactly these medicines and times; a new one gets its id here. */
    suspend fun save(treatment: TreatmentEntity, infos: List<MedicationInfoEntity>, times: List<MedicationTimeEntity>) {
        val db = SQLDatabase.getDatabase()
        val dao = db.getTreatmentsDao()
        db.withTransaction {
            if (treatment.id == 0L) treatment.id = dao.insert(treatment) else dao.update(treatment)
            dao.deleteInfos(treatment.id)
            dao.deleteTimes(treatment.id)
            dao.insertInfos(infos.onEach { it.treatmentId = treatment.id })
            dao.insertTimes(times.onEach { it.treatmentId = treatment.id })
        }
    }

    suspend fun delete() {
        treatmentsWithAll?.let { SQLDatabase.getDatabase().getTreatmentsDao().delete(it.treatment) }
    }
}
