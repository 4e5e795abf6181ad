/*
 * Creating the adapter attaches it to the fragment's list and wires a tap on a row's child view to
 * open that news on its detail page.
 */
package adapterfactory

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvivex.model.NewsShowSource
import com.obvivex.ui.activity.news.NewsDetailsActivity
import com.obvivex.ui.adapter.NewsAdapter
import com.obvivex.ui.fragment.news.NewsFragment

/** Builds the news list of [fragment]: a tapped news opens its detail page. */
class NewsAdapterFactory(private val fragment: NewsFragment) : () -> NewsAdapter {
    override fun invoke(): NewsAdapter = NewsAdapter().apply {
        // With no binding, the adapter is still returned but is not attached to any list.
        fragment.binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(fragment.requireContext())
            it.adapter = this
        }
        setOnItemChildClickListener { _, _, position ->
            val news = getItem(position).news ?: return@setOnItemChildClickListener
            // Only rows that hold news get here; the row is remembered and the news marked read
            // before the page opens.
            fragment.selectedPosition = position
            news.isRead = 1
            // Type 1 opens the page as Health news; any other type opens it as Newest.
            NewsDetailsActivity.start(fragment.requireActivity() as AppCompatActivity, news,
                if (fragment.type == 1) NewsShowSource.Health else NewsShowSource.Newest)
        }
    }
}
