/*
 * Binds news items to three row layouts chosen by the item's DataType: an image row, a text-only
 * row showing the content, and a media row without an image. Every branch first calls bindNews for
 * the shared title, source, date and source icon, then fills its own views. Items whose news is
 * null are skipped after the base binding. A partial update with payloads reruns only bindNews,
 * and getItemId exposes the news id.
 */
package com.obvivex.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import com.appsinnova.android.bloodsugardiary.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obvivex.model.DataType
import com.obvivex.model.NewsBean
import request.ImageOptions
import transformation.ImageTransformation
import transition.ImageTransitions

class NewsAdapter : BaseDataAdapter<NewsBean>() {
    init {
        // Taps on cl_item are reported as child clicks.
        addChildClickViewIds(R.id.cl_item)
        addItemType(DataType.Data.ordinal, R.layout.item_news)
        addItemType(DataType.Data_NoImage.ordinal, R.layout.item_news_no_media)
        addItemType(DataType.Data_NoImage_HasMedia.ordinal, R.layout.item_news_media_no_image)
    }

    override fun getPlaceId(item: NewsBean): String {
        // For example, adPosition 3 gives NewsList_Tile_3.
        return "NewsList_Tile_${item.adPosition}"
    }

    override fun convert(holder: BaseViewHolder, item: NewsBean) {
        super.convert(holder, item)
        val news = item.news ?: return
        when {
            // 包含图片和视频/新闻
            holder.itemViewType == DataType.Data.ordinal -> {
                bindNews(holder, item)
                val whPro = news.wHProportion
                val ivImage = holder.getView<ImageView>(R.id.iv_image)
                // A missing ratio, or one above 1, loads only the plain image and hides the
                // ratio-sized view.
                if (whPro == null || whPro > 1) {
                    holder.setVisible(R.id.iv_image_wh, false)
                    Glide.with(context)
                        .load(news.listPreImage)
                        .transition(ImageTransitions.defaultTransition())
                        .placeholder(R.drawable.layer_load_placeholder_trans)
                        .error(R.drawable.layer_error_placeholder)
                        .into(ivImage)
                } else {
                    holder.setVisible(R.id.iv_image_wh, true)
                    // Clears any drawable left from a recycled row before the new image loads into
                    // it.
                    holder.setImageDrawable(R.id.iv_image_wh, null)
                    Glide.with(context)
                        .load(news.listPreImage)
                        .transition(ImageTransitions.defaultTransition())
                        .placeholder(R.drawable.layer_load_placeholder_trans)
                        .error(R.drawable.layer_error_placeholder)
                        .apply(ImageOptions.transformOf(ImageTransformation(80)))
                        .into(ivImage)
                    val ivImageHWrapper = holder.getView<ImageView>(R.id.iv_image_wh)
                    // Waits until the view is laid out so its height is known; with height 300 and
                    // whPro 0.75 the width becomes 225.
                    ivImageHWrapper.doOnPreDraw {
                        // 按宽高比设置图片宽度
                        ivImageHWrapper.layoutParams = ivImageHWrapper.layoutParams.apply {
                            width = (ivImageHWrapper.height * whPro).toInt()
                        }
                        Glide.with(context)
                            .load(news.listPreImage)
                            .into(ivImageHWrapper)
                    }
                }
                holder.setImageResource(R.id.iv_play, news.mediaIconRes)
                // The play icon shows only when the news has media.
                holder.setVisible(R.id.iv_play, news.isHasMedia)
            }
            // 无图片的新闻
            holder.itemViewType == DataType.Data_NoImage.ordinal -> {
                bindNews(holder, item)
                holder.setText(R.id.tv_content, item.news?.content)
            }
            // 包含视频无图看视频新闻
            holder.itemViewType == DataType.Data_NoImage_HasMedia.ordinal -> {
                bindNews(holder, item)
                holder.setText(R.id.tv_media_n, news.mediaTypeName)
            }
        }
    }

    fun bindNews(holder: BaseViewHolder, item: NewsBean) {
        // Read news (isRead == 1) gets colour t3, and anything else gets t1.
        holder.setTextColor(
            R.id.tv_title,
            ContextCompat.getColor(
                context,
                if (item.news?.isRead == 1) R.color.t3 else R.color.t1
            )
        )
        holder.setText(R.id.tv_title, item.news?.title)
        holder.setText(R.id.tv_media_source, item.news?.mediaName)
        // A missing publishTime is passed as 0.
        holder.setText(
            R.id.tv_date,
            getHowLongAgo(
                context,
                item.news?.publishTime ?: 0L
            )
        )
        if (!TextUtils.isEmpty(item.news?.mediaIcon)) {
            Glide.with(context)
                .load(item.news?.mediaIcon)
                .into(holder.getView<ImageView>(R.id.iv_media_source))
        } else {
            // Cancels any earlier Glide load on this view so a recycled row does not later receive
            // another item's icon, then shows the c2 colour instead.
            Glide.with(context).clear(holder.getView<ImageView>(R.id.iv_media_source))
            (holder.getView(R.id.iv_media_source) as ImageView).setBackgroundResource(R.color.c2)
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: NewsBean,
        payloads: List<Any>
    ) {
        // Refreshes only the shared text and source icon, leaving the row's images as they are.
        super.convert(holder, item, payloads)
        item.news ?: return
        bindNews(holder, item)
    }

    override fun getItemId(position: Int): Long {
        // Items without news report id 0.
        return getItem(position).news?.newsId ?: 0
    }
}
