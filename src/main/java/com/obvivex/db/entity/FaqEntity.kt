/*
 * A row built with id 0 has its id assigned by SQLite on insert.
 */
package com.obvivex.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "FaqEntity")
data class FaqEntity(
    var faqId: Int,
    var time: Long,
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
)
