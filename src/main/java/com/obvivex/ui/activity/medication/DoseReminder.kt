package com.obvivex.ui.activity.medication

import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.MedicationTimeEntity
import com.obvivex.db.entity.TreatmentsWithAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import notice.NoticeStateHolder

/** The medicine reminder: which dose came due, for the mark screen the reminder opens. */
object DoseReminder {
    /**
     * The first switched-on dose whose time of day came in (from, to], of a treatment taken on
     * that day; it is handed to [MarkTreatmentActivity] for its reminder.
     */
    fun due(from: Long, to: Long): Pair<MedicationTimeEntity, TreatmentsWithAll>? =
        runBlocking { SQLDatabase.getDatabase().getTreatmentsDao().queryAll().first() }
            .filter { it.isNotOutOfDate() }
            .firstNotNullOfOrNull { t -> t.medicationTimeList.firstOrNull { it.isOn && NoticeStateHolder.isDue(it.time, from, to) }?.let { it to t } }
            ?.also { MarkTreatmentActivity.pendingTreatment = it }
}
