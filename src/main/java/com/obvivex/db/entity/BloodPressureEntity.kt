package com.obvivex.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One blood pressure reading. delStatus 1 keeps the record in effect; syncStatus above 0 marks it
 * as not yet uploaded.
 */
@Entity(tableName = "BloodPressureEntity")
data class BloodPressureEntity(
    @PrimaryKey var cid: Long,
    var sid: Long,
    var contract: Int,
    var diastole: Int,
    var pulse: Int,
    var addTimeStamp: Long,
    var remarks: String = "",
    var delStatus: Int = 1,
    var syncStatus: Int = 1,
) {
    /** The values an edit can change, compared to tell whether anything was edited. */
    fun content() = "$contract,$diastole,$pulse,$addTimeStamp,$remarks"
}
