/*
 * Room row for one treatment: name, its times, frequency and colour style, with an auto-assigned
 * id.
 */
package com.obvivex.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "TreatmentEntity")
data class TreatmentEntity(
    var name: String,
    var addTime: Long,
    var startTime: Long,
    var endTime: Long,
    var frequency: Frequency,
    var colorStyle: ColorStyle,
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
)
