/*
 * Binds recipe rows on top of BaseDataAdapter, which handles the other row kinds. Data rows show
 * the name, a line with calories and time, and a picture loaded by Glide.
 */
package com.obvivex.ui.adapter

import android.widget.ImageView
import com.appsinnova.android.bloodsugardiary.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obvivex.model.DataType
import com.obvivex.model.InfoDetailBean
import com.obvivex.network.entity.resp.Recipe

/** Recipe tiles (picture, name, calories and time) with ad and spacer rows. */
class RecipeAdapter : BaseDataAdapter<InfoDetailBean<Recipe>>() {
    init {
        addItemType(DataType.Data.ordinal, R.layout.item_recipe)
    }

    override fun getPlaceId(ad: InfoDetailBean<Recipe>): String = ad.placeID

    override fun convert(holder: BaseViewHolder, item: InfoDetailBean<Recipe>) {
        super.convert(holder, item)
        // Rows without a recipe stop after the base binding.
        val recipe = item.info ?: return
        holder.setText(R.id.tv_name, recipe.name)
        // Calories are cut to a whole number, e.g. 249.8 becomes 249.
        holder.setText(R.id.tv_info, context.getString(R.string.news_recipe_info, recipe.calories.toInt(), recipe.time))
        Glide.with(context).load(recipe.iconUrl)
            .placeholder(R.drawable.layer_load_placeholder_trans)
            .error(R.drawable.layer_error_placeholder)
            .into(holder.getView<ImageView>(R.id.iv_icon))
    }
}
