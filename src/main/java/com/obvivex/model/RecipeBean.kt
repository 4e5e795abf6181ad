package com.obvivex.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obvivex.network.entity.resp.Recipe

/** A row of a recipe list: a recipe, an ad slot placed as [placeId], or a spacer. */
class RecipeBean(val type: DataType) : MultiItemEntity {
    var recipe: Recipe? = null
    var placeId = ""

    constructor(recipe: Recipe) : this(DataType.Data) {
        this.recipe = recipe
    }

    constructor(placeId: String, type: DataType) : this(type) {
        this.placeId = placeId
    }

    override val itemType: Int
        get() = type.ordinal
}
