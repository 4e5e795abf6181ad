/*
 * Room row for one article listing, keyed by an id the caller supplies.
 */
package com.obvivex.db.entity

import android.graphics.Bitmap
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.lang.ref.WeakReference

@Entity(tableName = "ArticlesEntity")
data class ArticlesEntity(@PrimaryKey var id: Int,
                          var type: Int,
                          var imgUrl: String,
                          var bgColor: String,
                          var title: String,
                          var orderNum: Int,
                          var updateTime: Int,
                          var isRead: Int, // 0为未读，1为已读
                          var isPushed: Int = 0,
)
{
    @Ignore
    @Transient
    var imageBmp: WeakReference<Bitmap?>? = null
}
