/*
 * Shows the home-screen blood-sugar card with the same layout and triggers as the other chart
 * cards. It has a single chartState stream, handed to a SugarObserver built with the value 2. The
 * records inside chartState also decide whether a mask tap skips the ad. It has no chart-building
 * method of its own, so drawing the chart is left to the observer.
 */
package com.obvivex.ui.fragment.home.item

import android.os.Bundle
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import ads.AdManager
import app.loading.setDebouncedClick
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import com.obvivex.databinding.LayoutMainChartSugarBinding
import com.obvivex.ui.activity.bloodglucose.BloodGlucoseRecordActivity
import com.obvivex.ui.activity.bloodglucose.BloodGlucoseRecordDetailsActivity
import com.obvivex.ui.base.BaseFragment
import com.obvivex.ui.viewmodel.BloodGlucoseRecordModel
import event.DataRefreshEvent
import event.SugarChangedEvent
import extensions.screenWidth
import kotlinx.coroutines.Dispatchers
import settings.AppSettings
import sugarchart.SugarObserver

class ItemSugarChartFragment :
    BaseFragment<BloodGlucoseRecordModel, LayoutMainChartSugarBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Sugar changes refresh only while the fragment is RESUMED. Data-refresh events are delivered
     * from STARTED.
     */
    override fun observeEvents() {
        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent<SugarChangedEvent>(
            this@ItemSugarChartFragment, SugarChangedEvent::class.java.name, Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate
        ) {
            refreshChart()
        }
        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent<DataRefreshEvent>(
            this@ItemSugarChartFragment, DataRefreshEvent::class.java.name, Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) {
            // Kind 2 always refreshes. Kind 1 refreshes only when forced. Every other kind is
            // ignored.
            if (it.kind == 2 || (it.kind == 1 && it.forced)) {
                refreshChart()
            }
        }
        viewModel.chartState.observe(
            this@ItemSugarChartFragment,
            SugarObserver(this@ItemSugarChartFragment, 2)
        )
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding?.apply {
            viewChart.apply {
                updateLayoutParams<MarginLayoutParams> {
                    // The height is 40% of screen width. For example, 1080 px gives 432 px.
                    height = (screenWidth * 0.4).toInt()
                }
            }
            tvMore.setDebouncedClick {
                BloodGlucoseRecordActivity.start(hostActivity)
            }
            tvAdd.setDebouncedClick {
                BloodGlucoseRecordDetailsActivity.start(
                    hostActivity,
                    BloodGlucoseRecordDetailsActivity.PageSource.Tracker
                )
            }
            // The lock on the mask: a reward ad unlocks the card's chart.
            viewMask.lockView.setDebouncedClick {
                AdManager.showAd(hostActivity, "Trend_Tracker_BS", SugarAdCallback(this@ItemSugarChartFragment))
            }
            viewMask.root.setDebouncedClick {
            // 无记录时直接添加，否则先展示广告
            if (viewModel.chartState.value?.records?.isEmpty() == true){
                BloodGlucoseRecordDetailsActivity.start(
                    hostActivity,
                    BloodGlucoseRecordDetailsActivity.PageSource.Tracker
                )
            }else{
                AdManager.showInterstitialAd(
                    hostActivity,
                    "Trend_Tracker_BS"
                ) {
                    // The details screen opens only from the callback passed to
                    // showInterstitialAd.
                    BloodGlucoseRecordDetailsActivity.start(
                        hostActivity,
                        BloodGlucoseRecordDetailsActivity.PageSource.Tracker
                    )
                }}
            }
        }
    }

    /**
     * The sample flag is true only while sugar is locked and ads are enabled. Unlike the other
     * cards, no count argument is passed.
     */
    fun refreshChart() {
        viewModel.refresh(
            null,
            shouldGenerateSample = !AppSettings.sugarUnlocked && AppSettings.adsEnabled,
            suspend = false
        )
    }

    override fun onResume() {
        super.onResume()
        // The chart reloads on every resume in addition to bus events.
        refreshChart()
    }
}
