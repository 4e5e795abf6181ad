/*
 * Defines the NewsEntity table row together with helpers derived from its stored fields. Media
 * kind comes from non-empty video or voice URLs, a preview image is picked from three URL fields,
 * and an aspect ratio is parsed from srcImageWh. None of these helpers writes back to the row.
 */
package com.obvivex.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.appsinnova.android.bloodsugardiary.R
import com.blankj.utilcode.util.Utils
import com.obvivex.model.InfoDetailBean
import com.obvivex.model.NewsShowSource

/** One cached news item; srcImageWh holds the source image's width and height. */
@Entity(tableName = "NewsEntity")
data class NewsEntity(
    @PrimaryKey var newsId: Long,
    var mediaId: Long,
    var publishTime: Long,
    var linkUrl: String? = null,
    var title: String? = null,
    var orgImgUrl: String? = null,
    var imgUrl: String? = null,
    var thumbnailUrl: String? = null,
    var videoUrl: String? = null,
    var content: String? = null,
    var mediaName: String? = null,
    var mediaIcon: String? = null,
    var contentTotalLength: Int = 0,
    var mediaHomeUrl: String? = null,
    var type: Int = 0,
    var author: String? = null,
    var voiceUrl: String? = null,
    var categoryId: String? = null,
    var isHot: Int = 0,
    var hotWordFlag: Int = 0,
    var tags: String? = null,
    var areaKeywords: String? = null,
    var srcImageWh: String? = null,
    var isTopic: Int = 0,
    var isRead: Int? = 0,
    @ColumnInfo(defaultValue = "0") var readTime: Long? = 0,
    @ColumnInfo(defaultValue = "0") var groupType: Int? = 0,
    @ColumnInfo(defaultValue = "0") var commentCount: Int? = 0,
    @ColumnInfo(defaultValue = "''") var commentatorList: String? = "",
) {
    @Ignore
    var isShowTitle = true

    @Ignore
    var source: NewsShowSource? = null

    @Ignore
    @Transient
    var nextInfoDetailBean: InfoDetailBean<NewsEntity>? = null

    fun isVideo() = !videoUrl.isNullOrEmpty()

    fun isVoice() = !voiceUrl.isNullOrEmpty()

    val isHasMedia get() = isVideo() || isVoice()

    /** The image shown in lists: the thumbnail, else the image, else the original. */
    val listPreImage get() = listOf(thumbnailUrl, imgUrl, orgImgUrl).firstOrNull { !it.isNullOrEmpty() }

    /**
     * True when at least one of the three image URLs is non-empty.
     */
    fun isHasImage() = listPreImage != null

    /** Width over height of the source image, or null when srcImageWh holds no two sizes. */
    val wHProportion: Float?
        get() {
            // Example: "800x600" splits on runs of non-digits to [800, 600], giving about 1.333.
            // "800x0" gives null because the height is 0, and a string holding a single number
            // gives null.
            val sizes = srcImageWh?.split(Regex("\\D+"))?.mapNotNull { it.toFloatOrNull() } ?: return null
            return if (sizes.size >= 2 && sizes[1] > 0f) sizes[0] / sizes[1] else null
        }

    val mediaIconRes get() = android.R.drawable.ic_media_play

    val mediaTypeName: String
        get() = Utils.getApp().getString(if (isVideo()) R.string.news_media_video else R.string.news_media_voice)
}
