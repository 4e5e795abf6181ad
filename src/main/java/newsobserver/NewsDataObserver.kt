package newsobserver

import androidx.lifecycle.Observer
import com.obvivex.model.NewsBean
import com.obvivex.ui.fragment.news.NewsFragment

/** Ends the pull-to-refresh of [fragment] once a page has come ([kind] 4). */
class NewsDataObserver(private val fragment: NewsFragment, private val kind: Int) : Observer<Pair<List<NewsBean>, Boolean>> {
    override fun onChanged(value: Pair<List<NewsBean>, Boolean>) {
        fragment.binding?.refreshLayout?.isRefreshing = false
    }
}
