/*
 * Shows the home-screen heart-rate card: a chart, links to the record list and the measuring
 * screen, and a locking mask that opens only after an ad. refreshChart asks the view model to
 * reload, and runs on every resume and on matching bus events. Results arrive through chartState,
 * which is handed to a HeartRateObserver. updateChart turns chartState, or a generated sample when
 * it is null, into chart entries and an axis scale. Sample data is requested only while heart rate
 * is not unlocked and ads are enabled.
 */
package com.obvivex.ui.fragment.home.item

import android.os.Bundle
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import ads.AdManager
import chart.ChartEntry
import app.loading.setDebouncedClick
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import com.obvivex.databinding.LayoutMainChartHeartBinding
import com.obvivex.ui.activity.heartrate.HeartRateActivity
import com.obvivex.ui.activity.heartrate.HeartRateRecordActivity
import com.obvivex.ui.base.BaseFragment
import com.obvivex.ui.viewmodel.HeartRateRecordModel
import gd.DateFormatter
import event.DataRefreshEvent
import event.RecordChangedEvent
import extensions.screenWidth
import kotlinx.coroutines.Dispatchers
import tb.HeartRateLevels
import observers.HeartRateObserver
import sample.createSampleHeartRates
import settings.AppSettings

class ItemHeartRateChartFragment : BaseFragment<HeartRateRecordModel, LayoutMainChartHeartBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The two bus subscriptions are gated differently. Record changes refresh only while the
     * fragment is at least RESUMED. Data-refresh events are delivered from STARTED.
     */
    override fun observeEvents() {
        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent<RecordChangedEvent>(
            this@ItemHeartRateChartFragment, RecordChangedEvent::class.java.name, Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate
        ) {
            refreshChart()
        }
        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent<DataRefreshEvent>(
            this@ItemHeartRateChartFragment, DataRefreshEvent::class.java.name, Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) {
            // Kind 2 always refreshes. Kind 1 refreshes only when forced, so kind 1 with forced
            // false is ignored. Every other kind is ignored.
            if (it.kind == 2 || (it.kind == 1 && it.forced)) {
                refreshChart()
            }
        }
        // Every chartState change goes to a HeartRateObserver built with this fragment and the
        // value 4.
        viewModel.chartState.observe(
            this@ItemHeartRateChartFragment,
            HeartRateObserver(this@ItemHeartRateChartFragment, 4)
        )
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding?.apply {
            viewChart.apply {
                updateLayoutParams<MarginLayoutParams> {
                    // The chart height follows screen width. For example, 1080 px wide gives (1080
                    // * 0.4).toInt() = 432 px.
                    height = (screenWidth * 0.4).toInt()
                }
            }
            tvMore.setDebouncedClick {
                HeartRateRecordActivity.start(hostActivity)
            }
            tvAdd.setDebouncedClick {
                HeartRateActivity.start(
                    hostActivity,
                    HeartRateActivity.Source.Tracker
                )
            }
            // The lock on the mask: a reward ad unlocks the card's chart.
            viewMask.lockView.setDebouncedClick {
                AdManager.showAd(hostActivity, "Trend_Tracker_HR", HeartRateAdCallback(this@ItemHeartRateChartFragment))
            }
            viewMask.root.setDebouncedClick {
                // 锁定视图隐藏时直接进入，否则先展示广告
                if (binding?.viewMask?.lockView?.isVisible == false) {
                    HeartRateActivity.start(
                        hostActivity,
                        HeartRateActivity.Source.Tracker
                    )
                } else {
                    AdManager.showInterstitialAd(
                        hostActivity,
                        "Trend_Tracker_HR"
                    ) {
                        // The measuring screen opens only from the callback passed to
                        // showInterstitialAd, never directly in this branch.
                        HeartRateActivity.start(
                            hostActivity,
                            HeartRateActivity.Source.Tracker
                        )
                    }
                }
            }
        }
    }

    /**
     * The positional null, 0, 8 and trailing 2 are passed straight to the view model. The sample
     * flag is true only when heart rate is locked and ads are enabled: heartRateUnlocked false
     * plus adsEnabled true gives true.
     */
    fun refreshChart() {
        viewModel.refresh(
            null,
            0,
            8,
            shouldGenerateSample = !AppSettings.heartRateUnlocked && AppSettings.adsEnabled,
            suspend = false,
            2
        )
    }

    /**
     * 更新图表
     */
    fun updateChart() {
        // The records from the model, or the sample while locked
        val entries = (viewModel.chartState.value ?: createSampleHeartRates()).map {
            // A null category gives the range 0 to 0, so upperValue and bottomValue both become 0
            // for that entry.
            val category = HeartRateLevels.judge(it.bmpStatus, it.bmpValue)
            ChartEntry(
                value = it.bmpValue, // Y轴值（心率数值）
                upperValue = (category?.range ?: 0 to 0).second, // Y轴上限
                bottomValue = (category?.range ?: 0 to 0).first, // Y轴下限
                xLabel = DateFormatter.format(it.addTimeStamp, "MM-dd") // X轴标签
            )
        }.toList()
        // entries must not be empty, because maxBy throws on an empty list. The scale adds the
        // remainder mod 3 to 110% of the peak. A peak of 100 gives 110 + 2 = 112. A peak of 72
        // gives 79 + 1 = 80.
        val scaleMax = (entries.maxBy { it.value }.value * 1.1).toInt().let {
            it % 3 + it
        }
        // The Y axis always starts at 0 and is split into 4 intervals up to the derived maximum.
        binding?.viewChart?.setAxisConfig(
            scaleMax = scaleMax,
            scaleMin = 0,
            intervalCount = 4
        )
        binding?.viewChart?.setEntries(entries.toList())
    }

    override fun onResume() {
        super.onResume()
        // This refresh runs on every resume, so the chart reloads even when no bus event arrived
        // while the fragment was away.
        refreshChart()
    }
}
