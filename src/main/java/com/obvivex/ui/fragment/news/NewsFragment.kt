/*
 * Shows a refreshable news list whose type is kept in the fragment arguments, with a science
 * section loaded through a separately created ScienceViewModel. initView wires up pull-to-refresh
 * and a visible-position tracker. The tracker loads more news near the end of the list, toggles
 * the back-to-top button, and posts a ScrollResetEvent the first time the list leaves the top.
 * onResume, refreshNews and the NewsEvent handler all call viewModel.loadNews: refresh paths pass
 * true and the scroll tracker passes false. The hasPendingReset, lastVisiblePosition and
 * lastResumeTime fields carry state between these callbacks.
 */
package com.obvivex.ui.fragment.news

import adapterfactory.NewsAdapterFactory
import adapterfactory.ScienceAdapterFactory
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import app.loading.setDebouncedClick
import androidx.core.os.bundleOf
import com.appsinnova.android.bloodsugardiary.R
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import com.obvivex.databinding.FragmentNewsBinding
import com.obvivex.databinding.LayoutNewsHeadBinding
import com.obvivex.model.DataType
import com.obvivex.ui.activity.main.MainActivity.MainTab
import com.obvivex.ui.adapter.NewsAdapter
import com.obvivex.ui.base.BaseFragment
import com.obvivex.ui.viewmodel.NewsViewModel
import com.obvivex.ui.viewmodel.ScienceViewModel
import event.NewsEvent
import event.ScrollResetEvent
import event.TabSelectedEvent
import kotlinx.coroutines.Dispatchers
import lazyutil.LazyUtils
import logging.Logger
import newsobserver.NewsDataObserver
import newsobserver.NewsListObserver
import newsobserver.ScienceDataObserver

/**
 * 新闻Fragment，用于显示新闻或科普文章列表
 *
 * @param type 列表类型，为 1 时不加载科普数据
 */
class NewsFragment() : BaseFragment<NewsViewModel, FragmentNewsBinding>() {

    /**
     * The type is stored in the arguments bundle so it is still there when the framework recreates
     * the fragment through the no-argument constructor.
     */
    constructor(type: Int) : this() {
        arguments = bundleOf("type" to type)
    }

    /**
     * The argument is read on every access. requireArguments throws when no arguments were set, so
     * type must not be read on an instance built without them.
     */
    val type: Int get() = requireArguments().getInt("type")

    var lastVisiblePosition = 0

    // 列表首次离开顶部并发送 ScrollResetEvent 后置为 true
    var hasPendingReset = false

    // 存储布局头部的 ViewBinding
    var headBinding: LayoutNewsHeadBinding? = null

    override fun onLazyLoad() {}

    // 记录上次 onResume 的时间
    var lastResumeTime: Long = 0

    /**
     * 列表已离开过顶部时发送 ScrollResetEvent，然后加载科普数据
     */
    fun resetAndLoad() {
        // hasPendingReset is only ever set to true in this class. Once the list has left the top,
        // every call posts the event again.
        if (hasPendingReset) {
            (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).postEvent(
                ScrollResetEvent::class.java.name,
                ScrollResetEvent(true)
            )
        }
        loadScienceData() // 加载科学数据
    }

    /**
     * 加载科学数据
     */
    fun loadScienceData() {

        // Type 1 lists have no science section, and refreshNews relies on this early return as
        // well.
        if (type == 1) {
            return
        }
        scienceViewModel.loadScience(false, DataType.AD6, 7)
    }

    /**
     * 初始化视图
     *
     * @param bundle 状态数据
     */
    override fun initView(bundle: Bundle?) {
        binding?.apply {
            // 设置刷新动画颜色
            refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.c5
                )
            )
            // 设置刷新监听器
            refreshLayout.setOnRefreshListener { refreshNews() }

            // 监听列表可见位置变化
            newsAdapter.attachAdTracker(recyclerView) { data ->
                if (data.isNotEmpty()) {
                    // The last tracked entry is taken as the furthest position reached, and the
                    // back-to-top click reads it later.
                    lastVisiblePosition = data.last()
                    // Load more only when the adapter holds more items than the header and
                    // footer, and fewer than 10 remain after the last tracked
                    // position. For example, 40 items with last 32 leaves 8, so it loads.
                    if (newsAdapter.itemCount > (if (newsAdapter.hasHeaderLayout()) 1 else 0) + (if (newsAdapter.hasFooterLayout()) 1 else 0)
                        && newsAdapter.itemCount - lastVisiblePosition < 10
                    ) {
                        viewModel.loadNews(type, false)
                    }
                    // The list counts as being at the top when the first tracked position is 0.
                    val resetToTop = data[0] == 0
                    // 不在顶部时显示回到顶部按钮
                    if (!resetToTop != ivTop.isVisible) {
                        ivTop.isVisible = !resetToTop
                        ivTop.alpha = 0f
                        ivTop.animate()
                            .setDuration(300L)
                            .alpha(1f)
                    }

                    // ScrollResetEvent is posted only on the first scroll away from the top. The
                    // flag then blocks further posts from here and enables resetAndLoad and the
                    // NewsEvent handler.
                    if (!resetToTop && !hasPendingReset) {
                        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).postEvent(
                            ScrollResetEvent::class.java.name,
                            ScrollResetEvent(true)
                        )
                        hasPendingReset = true
                    }
                }
            }

            // 设置浮动按钮点击事件
            ivTop.setDebouncedClick {
                // Near the top the list jumps straight to 0. Further down, for example at position
                // 40, it first jumps to 5 so the smooth scroll to 0 only covers five items.
                if (lastVisiblePosition < 5) {
                    recyclerView.scrollToPosition(0)
                } else {
                    // 跳转至第5项并平滑滚动至顶部
                    recyclerView.scrollToPosition(5)
                    recyclerView.smoothScrollToPosition(0)
                }
            }
        }
    }

    /**
     * 刷新新闻列表
     */
    fun refreshNews() {
        Logger.log("==science refresh==","PressureLog")
        // The spinner is shown before both loads start.
        binding?.refreshLayout?.isRefreshing = true
        loadScienceData()
        viewModel.loadNews(type, true)
    }

    /**
     * Fragment 恢复时：列表为空则刷新，距上次恢复超过 30 分钟则回到顶部并重新加载
     */
    override fun onResume() {
        super.onResume()
        // The list counts as non-empty when it holds more items than the header and footer.
        if (newsAdapter.itemCount > (if (newsAdapter.hasHeaderLayout()) 1 else 0) + (if (newsAdapter.hasFooterLayout()) 1 else 0)) {
            // 30 * 60 * 1000 = 1,800,000 ms. A lastResumeTime of 0 means there was no earlier
            // resume with data, so the first such resume only records the time.
            if (lastResumeTime != 0L && System.currentTimeMillis() - lastResumeTime >= 30 * 60 * 1000) {
                binding?.refreshLayout?.isRefreshing = true
                binding?.recyclerView?.scrollToPosition(0)
                viewModel.loadNews(type, true)
            }
            // The timestamp is updated only when the list already has items. An empty list
            // refreshes below and leaves the timestamp unchanged.
            lastResumeTime = System.currentTimeMillis()
        } else {
            refreshNews()
        }
    }

    /**
     * 观察视图模型数据
     */
    override fun observeData() {
        // 新闻数据变化监听
        viewModel.newsData.observe(this, NewsDataObserver(this, 4))
        // 新闻列表变化监听
        viewModel.newsList.observe(this, NewsListObserver(this, 2))
        // 监听刷新事件
        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent(
            this,
            NewsEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate
        ) { _: NewsEvent ->
            if (hasPendingReset) {
                // This runs only after the list has left the top once, and only while the fragment
                // is at least RESUMED, as set in observeEvent.
                binding?.recyclerView?.scrollToPosition(0)
                refreshNews()
            }
        }
        scienceViewModel.scienceData.observe(
            this, ScienceDataObserver(this, 3)
        )
        // 监听标签选中事件
        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent(this,
            TabSelectedEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate) { event: TabSelectedEvent ->
            if (event.tab == MainTab.NEWS) {
                // TabSelectedEvent is observed from CREATED, so this can run while the fragment is
                // not resumed. It redraws the row of the selected article.
                val count = newsAdapter.itemCount
                val index = selectedPosition
                // selectedPosition starts at -1, which this range check skips, as it does any
                // position at or past itemCount.
                if (index >= 0 && index < count) {
                    newsAdapter.notifyItemChanged(selectedPosition)
                }
            }
        }
    }

    // 科学视图模型
    val scienceViewModel: ScienceViewModel = ScienceViewModel()

    // 记录已选中文章位置
    var selectedPosition: Int = -1

    // 延迟初始化新闻适配器
    val newsAdapter: NewsAdapter by LazyUtils.lazy(NewsAdapterFactory(this))

    // 延迟初始化科学适配器
    val scienceAdapter by LazyUtils.lazy(ScienceAdapterFactory(this))

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
