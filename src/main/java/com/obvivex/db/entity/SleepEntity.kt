/*
 * One sleep session; an id of 0 on insert lets SQLite assign the id.
 */
package com.obvivex.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SleepEntity")
data class SleepEntity(
    var startTime: Long,
    var endTime: Long,
    var isEmptyEvent: Boolean,
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
)
