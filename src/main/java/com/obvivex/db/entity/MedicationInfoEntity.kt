/*
 * Room table of medication details for one treatment, linked by treatmentId to a TreatmentEntity
 * id; deleting that treatment deletes these rows too, and the index on treatmentId serves the
 * lookup. An id of 0 lets SQLite assign one.
 */
package com.obvivex.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "MedicationInfoEntity",
    foreignKeys = [ForeignKey(entity = TreatmentEntity::class, parentColumns = ["id"], childColumns = ["treatmentId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("treatmentId")]
)
data class MedicationInfoEntity(
    var treatmentId: Long,
    var name: String,
    var all: Float,
    var once: Float,
    var unit: String,
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
)
