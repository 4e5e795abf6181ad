/*
 * Lays out a news article as a list of typed rows, each DataType ordinal bound to a layout, and
 * binds each kind in convert. The page feeds rows through notifyLoadList and notifyLoadMore and
 * asks for paging through bindRecyclerView. play keeps the player, the row position and the
 * progress updater on NewsDetailsActivity, and the partial convert shows a VoiceBean payload's
 * progress on the voice row. Title taps and related-news links open another detail page.
 */
package com.obvivex.ui.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appsinnova.android.bloodsugardiary.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.SimpleExoPlayer
import com.obvivex.db.entity.NewsEntity
import com.obvivex.model.DataType
import com.obvivex.model.InfoDetailBean
import com.obvivex.model.NewsShowSource
import com.obvivex.model.VoiceBean
import com.obvivex.ui.activity.news.NewsDetailsActivity
import com.obvivex.ui.activity.news.NewsOriginalActivity
import com.obvivex.ui.widget.NewsWebView
import gd.DateFormatter

/** A news article as rows: head, media, text and images, then the news of its kind and further news. */
class NewsDetailAdapter : BaseMultiItemQuickAdapter<InfoDetailBean<NewsEntity>, BaseViewHolder>() {
    init {
        addItemType(DataType.Head.ordinal, R.layout.item_news_detail_head)
        addItemType(DataType.Data.ordinal, R.layout.item_news_detail_content)
        addItemType(DataType.Data_Image.ordinal, R.layout.item_news_detail_image)
        addItemType(DataType.Data_Video.ordinal, R.layout.item_news_detail_video)
        addItemType(DataType.Data_Voice.ordinal, R.layout.item_news_detail_row)
        addItemType(DataType.Data_Recommend.ordinal, R.layout.item_news_detail_recommend)
        addItemType(DataType.Data_Recommend_NoImage.ordinal, R.layout.item_news_detail_row)
        // Title taps on any row reach the listener below; rows with no news do nothing.
        addChildClickViewIds(R.id.tv_title)
        setOnItemChildClickListener { _, _, position -> getItem(position).info?.let { open(it) } }
    }

    /**
     * Opened news are marked as coming from the recommendation rows.
     */
    private fun open(news: NewsEntity) = NewsDetailsActivity.start(context as AppCompatActivity, news, NewsShowSource.Recommend)

    /** Runs [loadMore] when the list is scrolled to its last rows. */
    fun bindRecyclerView(recyclerView: RecyclerView, loadMore: () -> Unit) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Only a LinearLayoutManager reports the last visible row; with any other manager,
                // paging never fires.
                val last = (rv.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
                // Fires only while scrolling down; e.g. with 20 rows it fires once row 18 or 19 is
                // visible, and again on each scroll step near the end.
                if (dy > 0 && last >= itemCount - 2) loadMore()
            }
        })
    }

    fun notifyLoadList(list: List<InfoDetailBean<NewsEntity>>, isFirstLoad: Boolean) {
        // A first load replaces the rows; later pages are appended.
        if (isFirstLoad) setList(list) else addData(list)
    }

    fun notifyLoadMore(bean: InfoDetailBean<NewsEntity>) = addData(bean)

    override fun convert(holder: BaseViewHolder, item: InfoDetailBean<NewsEntity>) {
        val news = item.info
        when (item.type) {
            DataType.Head -> {
                holder.setText(R.id.tv_title, news?.title).setText(R.id.tv_media_source, news?.mediaName)
                    .setText(R.id.tv_date, DateFormatter.format(news?.publishTime ?: 0L, "yyyy-MM-dd HH:mm"))
                // The source page of the news.
                holder.getView<TextView>(R.id.tv_media_source).setOnClickListener {
                    NewsOriginalActivity.start(context as AppCompatActivity, news?.linkUrl)
                }
            }
            DataType.Data -> holder.setText(R.id.tv_content, item.splitContent)
            DataType.Data_Image -> Glide.with(context).load(item.imageUrl).into(holder.getView<ImageView>(R.id.iv_image))
            // A news item without a video URL loads an empty URL.
            DataType.Data_Video -> holder.getView<NewsWebView>(R.id.web_view).loadUrl(news?.videoUrl ?: "")
            DataType.Data_Voice -> {
                holder.setText(R.id.tv_title, news?.mediaTypeName)
                // Without a voice URL the tap does nothing; bindingAdapterPosition gives the row's
                // place at the time of the tap.
                holder.itemView.setOnClickListener { play(news?.voiceUrl ?: return@setOnClickListener, holder.bindingAdapterPosition) }
            }
            DataType.Data_Recommend -> holder.getView<LinearLayout>(R.id.ll_list).apply {
                // Rows are recycled, so old links are removed before the related news are added.
                removeAllViews()
                item.recommend.forEach { related ->
                    addView(TextView(context).apply {
                        text = related.title
                        setPadding(0, 12, 0, 12)
                        // The row's own callback runs before the related news opens.
                        setOnClickListener { item.itemClickListener(); open(related) }
                    })
                }
            }
            else -> holder.setText(R.id.tv_title, news?.title)
        }
    }

    /** Partial update of the voice row: its progress in seconds. */
    override fun convert(holder: BaseViewHolder, item: InfoDetailBean<NewsEntity>, payloads: List<Any>) {
        (payloads.lastOrNull() as? VoiceBean)?.let { holder.setText(R.id.tv_title, "${item.info?.mediaTypeName} ${it.progress}s") }
    }

    /** Reads the article aloud on the page's player, whose progress then updates row [position]. */
    private fun play(url: String, position: Int) {
        // The adapter must be attached to a NewsDetailsActivity; otherwise this cast throws.
        val activity = context as NewsDetailsActivity
        // The player is created once for the page and reused by later taps.
        if (activity.player == null) activity.player = SimpleExoPlayer(url)
        activity.player?.play()
        activity.playingPosition = position
        // Posting the updater starts the progress refresh; with no handler, nothing is posted.
        activity.handler?.post(activity.progressUpdater)
    }
}
