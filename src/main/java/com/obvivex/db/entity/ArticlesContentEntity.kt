/*
 * Room row for an article's content text, keyed by an id the caller supplies.
 */
package com.obvivex.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ArticlesContentEntity")
data class ArticlesContentEntity(
    @PrimaryKey
    var id: Int,
    var type: Int,
    var content: String,
    var updateTime: Int,
)
