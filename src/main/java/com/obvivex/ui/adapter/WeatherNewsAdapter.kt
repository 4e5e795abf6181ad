/*
 * Binds news rows under the weather with the title, text and source from each NewsBean's news,
 * which may be null.
 */
package com.obvivex.ui.adapter

import com.appsinnova.android.bloodsugardiary.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obvivex.model.NewsBean

/** The news under the weather: title, start of the text, source. */
class WeatherNewsAdapter : BaseQuickAdapter<NewsBean, BaseViewHolder>(R.layout.item_news_no_media) {

    /** Item click listener. */
    var itemClickListener: OnItemClickListener? = null
        set(value) {
            field = value
            // Setting the property also registers it as the adapter's item click listener, so
            // assigning null removes it.
            setOnItemClickListener(value)
        }

    override fun convert(holder: BaseViewHolder, item: NewsBean) {
        holder.setText(R.id.tv_title, item.news?.title)
        holder.setText(R.id.tv_content, item.news?.content)
        holder.setText(R.id.tv_media_source, item.news?.mediaName)
    }
}
