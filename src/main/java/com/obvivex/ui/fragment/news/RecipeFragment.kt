/*
 * Shows recipes in a two-column grid with pull-to-refresh and loads further pages through
 * viewModel.loadRecipes as the tracker nears the end. The recipeAdapter initializer attaches the
 * adapter, a GridLayoutManager, SpaceItemDecoration and the span lookup to the RecyclerView, and
 * opens RecipeDetailActivity on item clicks. Refresh paths pass true and the scroll tracker passes
 * false, each with -1 and the "RecipeList_" prefix. onResume reloads only when the adapter holds
 * nothing beyond its header and footer.
 */
package com.obvivex.ui.fragment.news

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.databinding.FragmentCommonBinding
import com.obvivex.ui.adapter.RecipeAdapter
import com.obvivex.ui.base.BaseFragment
import com.obvivex.ui.viewmodel.RecipeViewModel
import util.DensityUtil
import lazyutil.LazyUtils
import app.ui.livedata.ChangeObserver
import com.obvivex.ui.activity.news.RecipeDetailActivity
import logging.Logger
import recipe.RecipeStateObserver

/**
 * 食谱Fragment，用于显示食谱列表
 */
class RecipeFragment : BaseFragment<RecipeViewModel, FragmentCommonBinding>() {

    // 记录列表最后一个可见项的位置
    var lastVisiblePosition = 0

    override fun onLazyLoad() {}

    /**
     * 观察视图模型数据
     */
    override fun observeData() {
        viewModel.recipeList.observe(this, ChangeObserver(this, 3))
        viewModel.recipeState.observe(this, RecipeStateObserver(this, 3))
    }

    /**
     * 初始化视图
     *
     * @param bundle 状态数据
     */
    override fun initView(bundle: Bundle?) {
        // 设置刷新动画颜色
        binding?.apply {
            refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.c5
                )
            )
            // Pull-to-refresh uses the same arguments as the reload in onResume.
            refreshLayout.setOnRefreshListener { viewModel.loadRecipes(true, -1, "RecipeList_") }

            // 监听列表可见位置变化，接近末尾时加载更多
            recipeAdapter.attachAdTracker(recyclerView) { data ->
                if (data.isNotEmpty()) {
                    // This is stored for the load-more check below, with the last tracked entry
                    // treated as the furthest visible position.
                    lastVisiblePosition = data.last()
                    // Load more only when the adapter holds more items than the true flags among
                    // the header and footer, and fewer than 5 remain. For example, 20 items with last 16
                    // leaves 4, so it loads.
                    if (recipeAdapter.itemCount > (if (recipeAdapter.hasHeaderLayout()) 1 else 0) + (if (recipeAdapter.hasFooterLayout()) 1 else 0)
                        && recipeAdapter.itemCount - lastVisiblePosition < 5
                    ) {
                        viewModel.loadRecipes(false, -1, "RecipeList_")
                    }
                }
            }
        }
    }

    /**
     * 列表为空时刷新
     */
    override fun onResume() {
        super.onResume()

        // The list counts as empty when itemCount does not exceed the header and footer slots, for
        // example an itemCount of 1 with only a header. In that case the spinner shows and a
        // reload starts.
        if (recipeAdapter.itemCount <= (if (recipeAdapter.hasHeaderLayout()) 1 else 0) + (if (recipeAdapter.hasFooterLayout()) 1 else 0)) {
            Logger.log("==science refresh==","PressureLog")
            binding?.refreshLayout?.isRefreshing = true
            viewModel.loadRecipes(true, -1, "RecipeList_")
        }
    }

    // 延迟初始化食单适配器
    val recipeAdapter: RecipeAdapter by LazyUtils.lazy {
        // All wiring runs inside the initializer, so it relies on binding being non-null when
        // recipeAdapter is first read, as it is in initView.
        RecipeAdapter().apply {
            binding?.recyclerView?.adapter = this

            val layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            binding?.recyclerView?.layoutManager = layoutManager

            binding?.recyclerView?.addItemDecoration(SpaceItemDecoration(DensityUtil.dpToPx(
                this@RecipeFragment,
                7
            )
            ))
            layoutManager.spanSizeLookup = RecipeSpanSizeLookup(this, layoutManager)
            // Items whose info is null ignore the click.
            setOnItemClickListener { _, _, position ->
                getItem(position).info?.let { RecipeDetailActivity.start(requireActivity(), it) }
            }
        }
    }

    class SpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        private val spanCount = 2

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)

            // Even adapter positions are treated as the left column and odd positions as the
            // right, matching the two spans. With a spacing of s, the gap between the columns is
            // 2s and the outer edges get none.
            val column = position % spanCount
            if (column == 0) {
                outRect.right = spacing
                outRect.left = 0
            } else {
                outRect.left = spacing
                outRect.right = 0
            }

            // Top and bottom both get spacing, so rows end up 2 × spacing apart.
            outRect.top = spacing
            outRect.bottom = spacing
        }
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

}
