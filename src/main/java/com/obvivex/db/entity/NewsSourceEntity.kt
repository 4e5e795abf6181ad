/*
 * Links a news item to one source list; the pair (newsId, source) is unique.
 */
package com.obvivex.db.entity

import androidx.room.Entity

@Entity(tableName = "NewsSourceEntity", primaryKeys = ["newsId", "source"])
data class NewsSourceEntity(
    var newsId: Long,
    var source: Int,
    var publishTime: Long,
)
