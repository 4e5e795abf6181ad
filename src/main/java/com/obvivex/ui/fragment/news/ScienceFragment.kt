/*
 * Lists science articles in the News tab. They load the first time the page is shown and again on
 * pull-to-refresh. Both paths call loadScience with DataType.AD6 and Int.MAX_VALUE and differ only
 * in the first argument. The scienceData observer then stops the spinner, fills the adapter and
 * toggles the empty view.
 */
package com.obvivex.ui.fragment.news

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.observers.ScreenUpdateObserver
import com.obvivex.databinding.FragmentCommonBinding
import com.obvivex.model.DataType
import com.obvivex.model.NewsShowSource
import com.obvivex.ui.activity.news.ScienceDetailActivity
import com.obvivex.ui.adapter.ScienceAdapter
import com.obvivex.ui.base.BaseFragment
import com.obvivex.ui.viewmodel.ScienceViewModel

/** The Science page of the News tab: every science article, unread first; a tap opens it. */
class ScienceFragment : BaseFragment<ScienceViewModel, FragmentCommonBinding>() {

    /**
     * Created on first access, which happens in initView. Rows without articles ignore taps.
     */
    val adapter: ScienceAdapter by lazy {
        ScienceAdapter("Science_List_").apply {
            setOnItemClickListener { _, _, position ->
                getItem(position).articles?.let { ScienceDetailActivity.start(hostActivity, it, NewsShowSource.Science) }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            refreshLayout.setOnRefreshListener { viewModel.loadScience(true, DataType.AD6, Int.MAX_VALUE) }
        }
    }

    override fun observeData() {
        viewModel.scienceData.observe(this) { list ->
            binding?.refreshLayout?.isRefreshing = false
            adapter.setList(list)
            // The empty view shows only when the delivered list has no items.
            binding?.viewNoContent?.rootView?.isVisible = list.isEmpty()
            // Data arrived, so the no-network view is hidden.
            binding?.viewNoNetwork?.rootView?.isVisible = false
        }
        viewModel.noNetwork.observe(this, ScreenUpdateObserver(this, 6))
    }

    override fun onLazyLoad() {
        // Started by hand, because this load does not come from a pull gesture.
        binding?.refreshLayout?.isRefreshing = true
        viewModel.loadScience(false, DataType.AD6, Int.MAX_VALUE)
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
