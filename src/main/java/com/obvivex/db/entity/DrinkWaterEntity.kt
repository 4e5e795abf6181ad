package com.obvivex.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Cups of water drunk on one day; date is the day's key. */
@Entity(tableName = "DrinkWaterEntity")
data class DrinkWaterEntity(
    @PrimaryKey var date: String,
    var cups: Int,
    var currentDayStartTime: Long,
)
