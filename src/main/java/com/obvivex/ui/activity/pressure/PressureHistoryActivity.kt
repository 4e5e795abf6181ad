/*
 * Shows stored blood pressure readings in a list and opens the edit page for a tapped reading. The
 * adapter is created lazily and attaches itself to the RecyclerView when first touched, which
 * initView does through attachAdTracker. loadData asks the view model for the list, and the
 * pagingList observer replaces the adapter contents. A RefreshEvent from the application-wide
 * event bus, observed at the RESUMED lifecycle state, fetches the list again so that changes show
 * up.
 */
package com.obvivex.ui.activity.pressure

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.appsinnova.android.bloodsugardiary.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import com.obvivex.databinding.ActivityPressureHistoryBinding
import com.obvivex.model.PressureBean
import com.obvivex.ui.adapter.PressureAdapter
import com.obvivex.ui.adapter.decoration.VerticalDivideLineItemDecoration
import com.obvivex.ui.base.ToolbarActivity
import com.obvivex.ui.viewmodel.PressureModel
import adlistener.RewardAdListener
import ads.AdManager
import lazyutil.LazyUtils
import util.DensityUtil
import event.RefreshEvent
import app.loading.LoadingScopes
import nav.jump
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PressureHistoryActivity: ToolbarActivity<PressureModel, ActivityPressureHistoryBinding>(){

     /**
      * Building the adapter has side effects: it binds itself to viewRecent and adds the divider,
      * header, footer and click handling. It must therefore first be touched once binding exists,
      * as in initView.
      */
     private val adapter by LazyUtils.lazy {
        PressureAdapter("BloodPressure_HistoryList_").apply {
            binding.viewRecent?.adapter = this
            binding.viewRecent?.addItemDecoration(
                VerticalDivideLineItemDecoration(
                    this@PressureHistoryActivity,
                    DensityUtil.dp2px(this@PressureHistoryActivity, 12),
                    0
                )
            )

            setOnItemClickListener(OnItemClickListener { _, _, position ->
                val item = (data.getOrNull(position) as? PressureBean)?.blood ?: return@OnItemClickListener
                AddPressureActivity.start(
                    this@PressureHistoryActivity,
                    AddPressureActivity.EntrySource.History,
                    item
                )
            })
            // Blank views pad the ends of the list: a 50dp footer and a 1dp header.
            addFooterView(View(this@PressureHistoryActivity).also {
                it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(this@PressureHistoryActivity, 50))
            })
            addHeaderView(View(this@PressureHistoryActivity).also {
                it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(this@PressureHistoryActivity, 1))
            })
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.pagingList.observe(this) {
            // setList replaces the whole list on each emission instead of appending pages.
            adapter.setList(it)
        }
        // Errors are observed but ignored, so the last list stays on screen.
        viewModel.pagingError.observe(this) { }

        // The reload is launched on the shared LoadingScopes main scope, not on a scope tied to
        // this activity.
        val onRefresh: (RefreshEvent) -> Unit = {
            LoadingScopes.mainScope.launch {
                viewModel.getPagingList()
            }
        }
        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent(
            this,
            RefreshEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate,
            onReceived = onRefresh
        )
    }

    override fun initView(bundle: Bundle?) {
        setToolbarTitle(getString(R.string.App_History))

        adapter.attachAdTracker(binding.viewRecent)
    }

    override fun loadData() {
        viewModel.getPagingList()
    }

    companion object {
        /**
         * Without an ad the screen opens at once. With an ad it opens only when the ad fails or
         * reports revenue, since those are the only callbacks overridden here.
         */
        fun open(activity: AppCompatActivity, showAd: Boolean) {
            if (!showAd) {
                activity.jump(PressureHistoryActivity::class)
                return
            }
            AdManager.showInterstitial(activity, "BloodPressure_History", object : RewardAdListener() {
                override fun onAdFailed(pf: Platform, style: ShowType, code: Int, msg: String?) {
                    activity.jump(PressureHistoryActivity::class)
                }

                override fun onRevenue(time: Long, value: Double) {
                    activity.jump(PressureHistoryActivity::class)
                }
            })
        }
    }

}
