/*
 * Wraps one row of a multi-type list: a news item, an article or an ad slot, each constructor
 * setting its payload and DataType; itemType is the DataType ordinal, so reordering DataType
 * changes row types.
 */
package com.obvivex.model

import com.obvivex.db.entity.ArticlesEntity
import com.obvivex.db.entity.NewsEntity
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Dane listy wiadomosci i reklam
 *
 */
class ScienceBean(val type: DataType) : MultiItemEntity {
    var newsEntity: NewsEntity? = null
    var articles: ArticlesEntity? = null

    /**
     * Stays -1 unless an ad-slot constructor sets it.
     */
    var adPosition = -1  //广告位置

    constructor(adPosition: Int, type: DataType) : this(type){
        this.adPosition = adPosition
    }

    constructor(adPosition: Int) : this(DataType.AD6) {
        this.adPosition = adPosition
    }

    constructor(articles: ArticlesEntity) : this(DataType.Data) {
        this.articles = articles

    }

    constructor(newsEntity: NewsEntity, type: DataType) : this(type) {
        this.newsEntity = newsEntity
    }

    /**
     * Pobierz typ elementu
     *
     */
    override val itemType: Int
        get() = type.ordinal
}
