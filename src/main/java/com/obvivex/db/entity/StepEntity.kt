package com.obvivex.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Steps of one day; date is the day's key. */
@Entity(tableName = "StepEntity")
data class StepEntity(
    @PrimaryKey var date: String,
    var step: Int,
    var currentDayStartTime: Long,
)
