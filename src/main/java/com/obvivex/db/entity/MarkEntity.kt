/*
 * Room table of marks tied to a treatment through treatmentId: deleting that TreatmentEntity row
 * deletes its marks too, and the treatmentId index serves those lookups; id 0 lets SQLite assign
 * the id.
 */
package com.obvivex.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "MarkEntity",
    foreignKeys = [ForeignKey(entity = TreatmentEntity::class, parentColumns = ["id"], childColumns = ["treatmentId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("treatmentId")]
)
data class MarkEntity(
    var treatmentId: Long,
    var targetTimeId: Long,
    var markTime: Long,
    var state: String,
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
)
