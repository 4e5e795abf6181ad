/*
 * Room table of times attached to a treatment, deleted with it through the cascading foreign key
 * on treatmentId; Room stores isOn as an integer, 1 for true and 0 for false.
 */
package com.obvivex.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "MedicationTimeEntity",
    foreignKeys = [ForeignKey(entity = TreatmentEntity::class, parentColumns = ["id"], childColumns = ["treatmentId"], onDelete = ForeignKey.CASCADE)],
    indices = [Index("treatmentId")]
)
data class MedicationTimeEntity(
    var treatmentId: Long,
    var time: Long,
    var isOn: Boolean,
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
)
