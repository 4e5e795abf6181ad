/*
 * Wraps one row of a detail list: an ad slot (AD3, with placement ID and native layout), an
 * article header (Head) or a content string (Data); itemType is the DataType ordinal.
 */
package com.obvivex.model

import com.ads.base.model.NativeViewType
import com.obvivex.db.entity.ArticlesEntity
import com.chad.library.adapter.base.entity.MultiItemEntity

class ScienceDetailBean(val type: DataType) : MultiItemEntity {
    /**
     * Left empty unless the row is built as an ad.
     */
    var placeID: String= ""

    var nativeType: NativeViewType = NativeViewType.Native3

    var articles: ArticlesEntity? = null
    var content: String = ""

    constructor(placeID: String, nativeType: NativeViewType) : this(DataType.AD3) {
        this.placeID = placeID
        this.nativeType = nativeType
    }

    constructor(articles: ArticlesEntity) : this(DataType.Head) {
        this.articles = articles

    }

    constructor(content: String) : this(DataType.Data) {
        this.content = content

    }

    override val itemType: Int
        get() = type.ordinal

}
