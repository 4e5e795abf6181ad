/*
 * Lists the titles of read news next to the rows that BaseDataAdapter handles. The base convert
 * runs first for every row, and tapping a title opens that news in NewsDetailsActivity.
 */
package com.obvivex.ui.adapter

import androidx.appcompat.app.AppCompatActivity
import com.appsinnova.android.bloodsugardiary.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obvivex.db.entity.NewsEntity
import com.obvivex.model.DataType
import com.obvivex.model.InfoDetailBean
import com.obvivex.model.NewsShowSource
import com.obvivex.ui.activity.news.NewsDetailsActivity

/** The news read, one title a row; a title opens the news again. */
class ReadNewsAdapter : BaseDataAdapter<InfoDetailBean<NewsEntity>>() {
    init {
        addItemType(DataType.Data_Recommend_NoImage.ordinal, R.layout.item_news_detail_row)
        addChildClickViewIds(R.id.tv_title)
        setOnItemChildClickListener { _, _, position ->
            getItem(position).info?.let { NewsDetailsActivity.start(context as AppCompatActivity, it, NewsShowSource.Recommend) }
        }
    }

    /**
     * Ad rows take their placement id straight from the row.
     */
    override fun getPlaceId(ad: InfoDetailBean<NewsEntity>): String = ad.placeID

    override fun convert(holder: BaseViewHolder, item: InfoDetailBean<NewsEntity>) {
        super.convert(holder, item)
        // Rows without news keep only what the base class bound.
        item.info?.let { holder.setText(R.id.tv_title, it.title) }
    }
}
