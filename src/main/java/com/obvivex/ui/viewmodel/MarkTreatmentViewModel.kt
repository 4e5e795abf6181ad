package com.obvivex.ui.viewmodel

import app.coroutine.AppScope
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.MarkEntity
import com.obvivex.db.entity.MedicationTimeEntity
import com.obvivex.db.entity.TreatmentsWithAll
import kotlinx.coroutines.launch

/** The dose being marked: its time and treatment. */
class MarkTreatmentViewModel : BaseViewModel() {
    var timeWithTreatment: Pair<MedicationTimeEntity, TreatmentsWithAll>? = null

    /** Stores that the dose was taken now (in the app scope, so closing the screen keeps it). */
    fun mark() {
        val (time, treatment) = timeWithTreatment ?: return
        AppScope.launch {
            SQLDatabase.getDatabase().getTreatmentsDao().insertMark(MarkEntity(treatment.treatment.id, time.id, System.currentTimeMillis(), "taken"))
        }
    }
}
