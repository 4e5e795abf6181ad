/*
 * Room table row for one blood glucose reading, keyed by cid; remarks defaults to empty, and
 * delStatus and syncStatus default to 1.
 */
package com.obvivex.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "BloodGlucoseEntity")
data class BloodGlucoseEntity(
    @PrimaryKey var cid: Long,
    var sid: Long,
    var bloodGlucoseValue: Float,
    var bloodGlucoseStatus: Int,
    var addTimeStamp: Long,
    var remarks: String = "",
    var delStatus: Int = 1,
    var syncStatus: Int = 1,
)
