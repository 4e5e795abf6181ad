/*
 * Room table row for one heart rate reading keyed by cid; the hrv column defaults to 0 in the
 * table, matching its Kotlin default of 0f.
 */
package com.obvivex.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "HeartRateEntity")
data class HeartRateEntity(
    @PrimaryKey var cid: Long,
    var sid: Long,
    var bmpValue: Int,
    var bmpStatus: Int,
    var addTimeStamp: Long,
    var remarks: String = "",
    var delStatus: Int = 1,
    var syncStatus: Int = 1,
    @ColumnInfo(defaultValue = "0") var hrv: Float = 0f,
)
