/*
 * Renders sleep FAQ rows of three kinds, with each DataType ordinal mapped to its own layout. The
 * same adapter class serves both the question body and the list of other questions.
 */
package com.obvivex.ui.activity.sleep

import com.appsinnova.android.bloodsugardiary.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obvivex.model.DataType
import com.obvivex.model.InfoDetailBean
import com.obvivex.network.entity.resp.SleepArticles

/** A sleep question as rows (its title, then its text) or a list of questions. */
class SleepFaqAdapter : BaseMultiItemQuickAdapter<InfoDetailBean<SleepArticles>, BaseViewHolder>() {
    init {
        addItemType(DataType.Head.ordinal, R.layout.item_news_detail_head)
        addItemType(DataType.Data.ordinal, R.layout.item_science_detail_content)
        addItemType(DataType.Faq_List.ordinal, R.layout.item_sleep_faq)
    }

    override fun convert(holder: BaseViewHolder, item: InfoDetailBean<SleepArticles>) {
        when (item.type) {
            // Text rows show one piece of the body; head and list rows both put the question title
            // in tv_title.
            DataType.Data -> holder.setText(R.id.tv_content, item.splitContent)
            else -> holder.setText(R.id.tv_title, item.info?.title)
        }
    }
}
