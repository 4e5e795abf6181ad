/*
 * Lists science articles and news in one list on top of BaseDataAdapter. Both recommend types
 * share one layout, and ad rows get a place id made of the prefix plus their position.
 */
package com.obvivex.ui.adapter

import com.appsinnova.android.bloodsugardiary.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obvivex.model.DataType
import com.obvivex.model.ScienceBean

/** Science articles and recommended news, with native-ad rows placed as [placePrefix] + position. */
class ScienceAdapter(private val placePrefix: String) : BaseDataAdapter<ScienceBean>() {
    init {
        addItemType(DataType.Data.ordinal, R.layout.item_science)
        addItemType(DataType.Data_Recommend_1.ordinal, R.layout.item_science_news)
        addItemType(DataType.Data_Recommend_NoImage.ordinal, R.layout.item_science_news)
    }

    override fun getPlaceId(ad: ScienceBean): String = placePrefix + ad.adPosition

    override fun convert(holder: BaseViewHolder, item: ScienceBean) {
        super.convert(holder, item)
        item.articles?.let { holder.setText(R.id.tv_title, it.title) }
        // When a row holds both an article and a news item, the news title is shown because it is
        // set last.
        item.newsEntity?.let { holder.setText(R.id.tv_title, it.title) }
    }
}
