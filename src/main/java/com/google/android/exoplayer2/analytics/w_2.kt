package com.google.android.exoplayer2.analytics

import androidx.appcompat.app.AppCompatActivity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obvivex.model.NewsBean
import com.obvivex.model.NewsShowSource
import com.obvivex.ui.activity.news.NewsDetailsActivity

/** R8-merged listeners of the app (not ExoPlayer code); [kind] 1: a weather news item opens its page. */
class w_2(private val a: Any, private val b: Any, private val kind: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (kind == 1) {
            val news = (adapter.getItem(position) as NewsBean).news ?: return
            NewsDetailsActivity.start(b as AppCompatActivity, news, NewsShowSource.Newest)
        }
    }
}
