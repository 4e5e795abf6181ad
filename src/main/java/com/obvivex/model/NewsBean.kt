/*
 * Wraps either a news entity or an ad slot as one list row; itemType returns its DataType's
 * ordinal, which a multi-item adapter reads to choose the row's layout.
 */
package com.obvivex.model

import com.obvivex.db.entity.NewsEntity
import com.chad.library.adapter.base.entity.MultiItemEntity

class NewsBean : MultiItemEntity{
    var news: NewsEntity? = null
    var adPosition = 0
    val type: DataType

    constructor(type: DataType) {
        this.type = type
    }

    constructor(adPosition: Int) {
        type = DataType.AD1
        this.adPosition = adPosition
    }

    constructor(adPosition: Int, dataType: DataType) {
        type = dataType
        this.adPosition = adPosition
    }

    constructor(news: NewsEntity, dataType: DataType) {
        type = dataType
        this.news = news
    }

    /**
     * Reordering the DataType constants changes these values.
     */
    override val itemType: Int
        get() = type.ordinal
}
