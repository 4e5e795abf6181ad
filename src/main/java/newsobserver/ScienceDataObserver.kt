package newsobserver

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.obvivex.model.ScienceBean
import com.obvivex.ui.fragment.news.NewsFragment

/** Shows the science articles above the news of [fragment] ([kind] 3). */
class ScienceDataObserver(private val fragment: NewsFragment, private val kind: Int) : Observer<List<ScienceBean>> {
    override fun onChanged(value: List<ScienceBean>) {
        fragment.scienceAdapter.setList(value)
        fragment.headBinding?.root?.isVisible = value.isNotEmpty()
    }
}
