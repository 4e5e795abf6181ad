/*
 * Opens a tapped weather news item on its detail page as Newest news; items without news do
 * nothing.
 */
package app.lifecycle

import androidx.appcompat.app.AppCompatActivity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obvivex.model.NewsBean
import com.obvivex.model.NewsShowSource
import com.obvivex.ui.activity.news.NewsDetailsActivity

/** A weather news item opens its page. */
class WeatherNewsClickListener(private val activity: AppCompatActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast expects NewsBean items; any other item type throws ClassCastException.
        val news = (adapter.getItem(position) as NewsBean).news ?: return
        NewsDetailsActivity.start(activity, news, NewsShowSource.Newest)
    }
}
