/*
 * Creating the adapter inflates a head with a horizontal list, shows the adapter in it and adds
 * that head above the fragment's news list; tapping an article opens its science detail page.
 */
package adapterfactory

import androidx.recyclerview.widget.LinearLayoutManager
import com.obvivex.databinding.LayoutNewsHeadBinding
import com.obvivex.model.NewsShowSource
import com.obvivex.ui.activity.news.ScienceDetailActivity
import com.obvivex.ui.adapter.ScienceAdapter
import com.obvivex.ui.fragment.news.NewsFragment

/** Builds the row of science articles that heads the news list of [fragment]. */
class ScienceAdapterFactory(private val fragment: NewsFragment) : () -> ScienceAdapter {
    override fun invoke(): ScienceAdapter = ScienceAdapter("Science_News_List_").apply {
        val head = LayoutNewsHeadBinding.inflate(fragment.layoutInflater)
        head.recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
        head.recyclerView.adapter = this
        // The head is kept on the fragment before it becomes the news adapter's header.
        fragment.headBinding = head
        fragment.newsAdapter.addHeaderView(head.root)
        // Items without articles do nothing when tapped.
        setOnItemClickListener { _, _, position ->
            getItem(position).articles?.let { ScienceDetailActivity.start(fragment.requireActivity(), it, NewsShowSource.Science) }
        }
    }
}
