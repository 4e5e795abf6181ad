/*
 * Wraps one row of a multi-type list. The DataType fixed at construction gives the row's view
 * type, and each secondary constructor fills only the fields that row kind needs. Every other
 * field stays at its empty or null default, so check type before reading info, newsEntity, link or
 * recommend.
 */
package com.obvivex.model

import com.obvivex.db.entity.NewsEntity
import com.chad.library.adapter.base.entity.MultiItemEntity

class InfoDetailBean<T>(val type: DataType) : MultiItemEntity {

    /**
     * 只有placeID的科普使用的类型
     */
    constructor(placeID: String, dataType: DataType) : this(dataType) {
        this.placeID = placeID
    }

    /**
     * 有info的type
     */
    constructor(info: T, dataType: DataType) : this(dataType) {
        this.info = info
    }

    constructor(newsEntity: NewsEntity, dataType: DataType, any: Int) : this(dataType) {
        this.newsEntity = newsEntity
    }

    /**
     * 图片的link地址
     */
    constructor(imageUrl: String) : this(DataType.Data_Image) {
        this.imageUrl = imageUrl
    }

    /**
     * 点击链接的对象
     */
    constructor(link: String, title: String) : this(DataType.Data_Link) {
        this.link = link
        this.title = title
    }

    /**
     * 如果是科普的文章类型（有title 分割content），则要传split
     */
    constructor(info: T, splitContent: String) : this(DataType.Data) {
        this.info = info
        this.splitContent = splitContent
    }

    /** The article itself, before it is split into text and images. */
    constructor(info: T) : this(DataType.Data) {
        this.info = info
    }

    /** The news of the same kind under an article; a click on one runs [itemClickListener]. */
    constructor(
        recommend: List<NewsEntity>,
        viewClickListener: () -> Unit,
        itemClickListener: () -> Unit,
        source: NewsShowSource
    ) : this(DataType.Data_Recommend) {
        this.recommend = recommend
        this.itemClickListener = itemClickListener
        this.source = source
    }

    /**
     * Stays empty for every row built by a constructor other than the recommend one.
     */
    var recommend: List<NewsEntity> = emptyList()

    var itemClickListener: () -> Unit = {}

    var source: NewsShowSource? = null

    var title = ""

    /**
     * No constructor sets this, so it starts false and changes only by direct assignment.
     */
    var isVideoReady: Boolean = false

    var link = ""

    var imageUrl = ""

    /**
     * 文章分割符号
     */
    var splitContent = ""

    /**
     * 使用placeID的科普
     */
    var placeID: String = ""

    /**
     * 对应的infoBean
     */
    var info: T? = null

    var newsEntity: NewsEntity? = null

    /**
     * Returns the enum position, for example 0 for Data and 1 for AD1, which a multi-type adapter
     * maps to a layout.
     */
    override val itemType: Int
        get() = this.type.ordinal

}
