/*
 * Loads a treatment row with its medication info, medication times and marks, all linked through
 * treatmentId, and decides whether the treatment applies at the current time. isNotOutOfDate
 * checks the time window first. The frequency then picks a day rule, and any path that no rule
 * accepts returns false.
 */
package com.obvivex.db.entity

import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import gd.DateFormatter
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Room fills each list with the rows whose treatmentId equals the embedded treatment's id.
 */
data class TreatmentsWithAll(

    @Embedded var treatment: TreatmentEntity,

    @Relation(parentColumn = "id", entityColumn = "treatmentId")
    var medicationInfoList: List<MedicationInfoEntity>,

    @Relation(parentColumn = "id", entityColumn = "treatmentId")
    var medicationTimeList: List<MedicationTimeEntity>,

    @Relation(parentColumn = "id", entityColumn = "treatmentId")
    var markList: List<MarkEntity>? = null,
) {

    /**
     * Room ignores this field, so the selection lives only in memory and starts false on every
     * newly loaded object.
     */
    @Ignore
    var isSel: Boolean = false

    @Ignore
    var medicationTimeOnList: List<MedicationTimeEntity>? = null

    fun isNotOutOfDate(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Valid strictly after the start time and until one day past the end time
        if (!(treatment.startTime < currentTime && currentTime < treatment.endTime + TimeUnit.DAYS.toMillis(
                1
            ))
        ) {
            return false
        }
        when (treatment.frequency) {
            Frequency.INTERVAL -> {
                val startDate = java.util.Date(treatment.startTime)
                val currentDate = java.util.Date(System.currentTimeMillis())
                // Counts whole days since startTime, truncated: 2.9 days gives 2, so the interval
                // rule passes, while 3.1 days gives 3 and falls through to false. Any exception
                // here yields 0, which counts as a due day.
                val days: Int = try {
                    val calendar = Calendar.getInstance()
                    calendar.time = startDate
                    val time1 = calendar.timeInMillis
                    calendar.time = currentDate
                    val time2 = calendar.timeInMillis
                    val between_days = (time2 - time1) / (1000 * 60 * 60 * 24)
                    between_days.toString().toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                if (days % 2 == 0) {
                    return true
                }
            }
            Frequency.EVERY_DAY -> {
                return true
            }
            Frequency.WORKDAY -> {
                // Day numbers below 6 count as workdays; 6 or more count as weekend, as in the
                // WEEKEND branch.
                val currentDayOfWeek = DateFormatter.dayOfWeek(System.currentTimeMillis())
                if (currentDayOfWeek < 6) {
                    return true
                }
            }
            Frequency.WEEKEND -> {
                val currentDayOfWeek = DateFormatter.dayOfWeek(System.currentTimeMillis())
                if (currentDayOfWeek >= 6) {
                    return true
                }
            }
        }
        return false
    }
}
