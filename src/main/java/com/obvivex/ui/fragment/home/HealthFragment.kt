/*
 * Drives the home health tab, where two tiles open the heart rate and blood pressure record
 * screens, a native ad slot loads as it scrolls into view, and a list below holds either recipes
 * or news. Each time the tab-selected event reports this tab, the ad is retried and the list is
 * refilled. The remote feature flag picks recipes in a two-column grid or news. The ad slot's tag
 * is shared state: null lets loadAd start a show, true marks a show in progress, and false marks
 * one already shown.
 */
package com.obvivex.ui.fragment.home

import adcallback.AdListener2
import ads.AdManager
import app.analytics.Analytics
import app.ui.livedata.ActivityObserver
import app.ui.livedata.RecordObserver
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ads.base.model.NativeViewType
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.appsinnova.android.bloodsugardiary.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import com.obvivex.databinding.FragmentHealthBinding
import com.obvivex.model.DataType
import com.obvivex.ui.activity.heartrate.HeartRateRecordActivity
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.activity.pressure.PressureRecordActivity
import com.obvivex.ui.adapter.NewsAdapter
import com.obvivex.ui.adapter.RecipeAdapter
import com.obvivex.ui.base.BaseFragment
import com.obvivex.ui.fragment.news.RecipeFragment
import com.obvivex.ui.viewmodel.HealthViewModel
import com.obvivex.ui.viewmodel.RecipeViewModel
import config.RemoteConfig
import event.TabSelectedEvent
import event.TabSwitchEvent
import app.loading.setDebouncedClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import settings.AppSettings
import util.DensityUtil

/**
 * A fragment representing the Home health view of the application.
 * Acts as a presentation layer observing data from [HealthViewModel].
 */
class HealthFragment : BaseFragment<HealthViewModel, FragmentHealthBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val recipeViewModel = RecipeViewModel()
    private var selectedIndex = -1

    /**
     * Events are delivered only while the fragment is at least STARTED, and on the main thread
     * without a dispatch hop, so the binding can be touched inline.
     */
    override fun createObserver() {
        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent(
            this,
            TabSelectedEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { event: TabSelectedEvent ->
            if (event.tab == MainActivity.MainTab.HEALTH) {
                // Retried on every selection of this tab, and loadAd itself returns early while
                // the slot's tag is set.
                loadAd()
                if (AppSettings.recipeEnabled) {
                    if (RemoteConfig.isFeatureEnabled()) {
                        binding?.recyclerView?.let { recyclerView ->
                            val lp = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                            // Insets the recipe grid 12dp from each side before the recipes load.
                            lp.rightMargin = DensityUtil.dp(this, 12)
                            lp.marginStart = DensityUtil.dp(this, 12)
                            recyclerView.layoutParams = lp
                        }
                        binding?.tvRecipeTitle?.setText(R.string.App_RecipeContent1)
                        // Nine recipes are requested when the Health_RecipeList_ placement is
                        // enabled and ten otherwise, and the same name is passed as the last
                        // argument.
                        recipeViewModel.loadRecipes(
                            true,
                            if (AdManager.isPlacementEnabled("Health_RecipeList_")) 9 else 10,
                            "Health_RecipeList_"
                        )

                    } else {
                        // loadNews is a suspend call, so it is launched in the view model's scope
                        // rather than run in the event callback.
                        vm.viewModelScope.launch {
                            vm.loadNews()
                        }
                    }
                } else {
                    // With recipes turned off, both the list and its title are hidden and nothing
                    // is loaded.
                    binding?.recyclerView?.isVisible = false
                    binding?.tvRecipeTitle?.isVisible = false
                }
            }
        }

        vm.newsList.observe(this, ActivityObserver(this, 6))

        recipeViewModel.recipeList.observe(this, RecordObserver(this, 4))
    }

    fun getNewsAdapter(): NewsAdapter = newsAdapter.value

    fun getRecipeAdapter(): RecipeAdapter = recipeAdapter.value

    /**
     * Built on first access through getNewsAdapter, at which point it becomes the recycler view's
     * adapter and adds its spacing decoration. If the binding is null at that moment, neither
     * happens and the lazy value is still kept.
     */
    private val newsAdapter: Lazy<NewsAdapter> = lazy {
        NewsAdapter().apply {
            binding?.recyclerView?.adapter = this

            val padding = DensityUtil.dp(this@HealthFragment, 12)
            val paddingExtra = DensityUtil.dp(this@HealthFragment, 16)
            // Half of 12dp goes above and below every item, so neighbouring items end up 12dp
            // apart.
            val smallPadding = padding / 2

            binding?.recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    binding?.recyclerView?.let {
                        // If no holder contains the view, the offsets are left unchanged.
                        it.findContainingViewHolder(view)?.let { holder ->
                            if (holder is BaseViewHolder) {
                                // Ad and more rows get 16dp side insets, while other rows keep
                                // their left and right offsets at zero.
                                if (holder.getItemViewType() == DataType.AD1.ordinal || holder.getItemViewType() == DataType.More.ordinal) {
                                    outRect.left = paddingExtra
                                    outRect.right = paddingExtra
                                }
                            }
                            outRect.top = smallPadding
                            outRect.bottom = smallPadding
                        }
                    }
                }
            })
            setOnItemClickListener { _, _, position ->
                selectedIndex = position
            }
        }
    }


    /**
     * Created on first access like the news adapter, but it also replaces the layout manager with
     * a two-column vertical grid and adds the recipe spacing decoration with a 6dp value.
     */
    private val recipeAdapter: Lazy<RecipeAdapter> = lazy {
        RecipeAdapter().apply {
            binding?.recyclerView?.adapter = this
            val spanCount = 2
            val padding = DensityUtil.dp(this@HealthFragment, 6)
            val gridLayoutManager = GridLayoutManager(requireContext(), spanCount, RecyclerView.VERTICAL, false)
            binding?.recyclerView?.layoutManager = gridLayoutManager
            binding?.recyclerView?.addItemDecoration(
                RecipeFragment.SpaceItemDecoration(padding)
            )

            // The "more" entry spans the whole row
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With spanCount 2, a more item takes span 2 and fills its row, while every other
                // item takes 1, so two sit side by side.
                override fun getSpanSize(position: Int): Int =
                    if (getItemViewType(position) == DataType.More.ordinal) gridLayoutManager.spanCount else 1
            }

            setOnItemClickListener { _, _, _ -> }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding?.apply {

            viewHeart.root.setDebouncedClick {
                // Logs the click event before opening the heart rate record screen from the host
                // activity.
                Analytics.logEvent2("Home_HR_Click", false)
                HeartRateRecordActivity.start(mActivity)
            }

            viewPressure.root.setDebouncedClick {
                Analytics.logEvent2("Home_BP_Click", false)
                PressureRecordActivity.start(mActivity)
            }
            // 组件不可见的时候再显示
            scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
                scrollView.let {
                    // Any scroll re-checks the ad slot: when it is visible loadAd runs, and when
                    // it is out of view the tag is reset to null so the ad is requested again the
                    // next time it appears.
                    val hitRect = Rect()
                    // The hit rect starts in the parent's coordinates; getLocalVisibleRect then
                    // overwrites it with the slot's visible area and returns whether any part of
                    // the slot shows.
                    it.getHitRect(hitRect)
                    if (viewAd.root.getLocalVisibleRect(hitRect)) {
                        loadAd()
                    } else {
                        viewAd.rlAd.tag = null
                    }
                }
            }

            scrollView?.let {
                // Runs the same check once before the first draw, so an ad already on screen when
                // the view opens loads without waiting for a scroll.
                OneShotPreDrawListener.add(it) {
                    checkAdVisibility(this)
                }
            }

            // This is the same remote flag that chooses recipes over news, and when it is on the
            // more entry switches to the news tab by posting a tab switch event.
            if (RemoteConfig.isFeatureEnabled()) {
                viewRecipeMore.root.isVisible = true
                viewRecipeMore.root.setDebouncedClick {
                    (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).postEvent(
                        TabSwitchEvent::class.java.name,
                        TabSwitchEvent(MainActivity.MainTab.NEWS, 8)
                    )
                }
            }
        }
    }


    /**
     * Same logic as the scroll listener, with the binding passed in for the pre-draw callback.
     */
    private fun checkAdVisibility(binding: FragmentHealthBinding) {
        val hitRect = Rect()
        binding.scrollView.getHitRect(hitRect)
        if (binding.viewAd.root.getLocalVisibleRect(hitRect)) {
            loadAd()
        } else {
            binding.viewAd.rlAd.tag = null
        }
    }


    /**
     * Starts a native ad show only when the tag is null and either the placeholder is visible or
     * an ad is already loaded.
     */
    fun loadAd() {
        binding?.let { binding ->
            if (binding.viewAd.rlAd.tag == null) {
                if (binding.viewAd.placeholderAd.root.isVisible || AdManager.isAdLoaded()) {
                    // Marked true before the request, so further scroll events cannot start a
                    // second show while this one is pending.
                    binding.viewAd.rlAd.tag = true
                    AdManager.showNativeAd(
                        binding.viewAd.rlAd,
                        NativeViewType.Native1,
                        "Health_HL_Below",
                        object : AdListener2() {
                            override fun onAdLoaded(platform: Platform, type: ShowType?) {
                                binding.viewAd.placeholderAd.root.isVisible = false
                            }

                            override fun onAdFailed() {
                                // On failure the whole slot is hidden and its tag stays true, so
                                // loadAd skips it until leaving view resets the tag.
                                binding.viewAd.root.isVisible = false
                            }

                            override fun onAdShown(platform: Platform, type: ShowType?, revenue: Double) {
                                binding.viewAd.placeholderAd.root.isVisible = false
                                // False still blocks loadAd, and only the out-of-view reset to
                                // null clears it.
                                binding.viewAd.rlAd.tag = false
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }


}
