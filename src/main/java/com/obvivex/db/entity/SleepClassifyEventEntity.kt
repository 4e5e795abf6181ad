/*
 * The foreign key requires each sleepId to match an existing SleepEntity id, and deleting that
 * sleep deletes its events. The sleepId index speeds lookups by sleep, such as counting events.
 */
package com.obvivex.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/** One sleep classify event (confidence, light, motion) recorded during a sleep. */
@Entity(
    tableName = "SleepClassifyEventEntity",
    foreignKeys = [ForeignKey(entity = SleepEntity::class, parentColumns = ["id"], childColumns = ["sleepId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("sleepId")]
)
data class SleepClassifyEventEntity(
    var sleepId: Long,
    var confidence: Int,
    var light: Int,
    var motion: Int,
    var timestamp: Long,
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
)
