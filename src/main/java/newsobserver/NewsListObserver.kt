package newsobserver

import androidx.lifecycle.Observer
import com.obvivex.model.NewsBean
import com.obvivex.ui.fragment.news.NewsFragment

/** Shows the whole news list of [fragment] after a load ([kind] 2). */
class NewsListObserver(private val fragment: NewsFragment, private val kind: Int) : Observer<List<NewsBean>> {
    override fun onChanged(value: List<NewsBean>) {
        fragment.newsAdapter.setList(value)
    }
}
