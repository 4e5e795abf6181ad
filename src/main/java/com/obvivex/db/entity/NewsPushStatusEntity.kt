/*
 * Records, per news item and push type, whether it was shown; newsId and type together form the
 * key.
 */
package com.obvivex.db.entity

import androidx.room.Entity

@Entity(tableName = "NewsPushStatusEntity", primaryKeys = ["newsId", "type"])
data class NewsPushStatusEntity(
    var newsId: Long,
    var type: Int,
    var publishTime: Long,
    var isShowed: Boolean,
)
