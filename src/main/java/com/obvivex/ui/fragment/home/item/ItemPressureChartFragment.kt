/*
 * Shows the home-screen blood-pressure card, wired like the heart-rate card but fed by two
 * LiveData. chartState goes to a ScreenUpdateObserver and chartEntries to a PressureObserver.
 * chartEntries also decides whether a mask tap skips the ad. updateChart reads its values from
 * pressureRange() rather than from the view model. setupViews also resets the add button's
 * animation state.
 */
package com.obvivex.ui.fragment.home.item

import android.os.Bundle
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import ads.AdManager
import app.loading.setDebouncedClick
import com.appsinnova.android.bloodsugardiary.R
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import com.obvivex.databinding.LayoutMainChartPressureBinding
import com.obvivex.ui.activity.pressure.AddPressureActivity
import com.obvivex.ui.activity.pressure.PressureRecordActivity
import com.obvivex.ui.base.BaseFragment
import com.obvivex.ui.viewmodel.PressureViewModel
import event.DataRefreshEvent
import event.PressureChangedEvent
import extensions.pressureRange
import extensions.screenWidth
import kotlinx.coroutines.Dispatchers
import app.ui.observers.ScreenUpdateObserver
import pressurechart.PressureObserver
import settings.AppSettings

class ItemPressureChartFragment :
    BaseFragment<PressureViewModel, LayoutMainChartPressureBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Pressure changes refresh only while the fragment is RESUMED. Data-refresh events are
     * delivered from STARTED.
     */
    override fun observeEvents() {
        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent<PressureChangedEvent>(
            this@ItemPressureChartFragment,
            PressureChangedEvent::class.java.name,
            Lifecycle.State.RESUMED,
            Dispatchers.Main.immediate
        ) {
            refreshChart()
        }
        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent<DataRefreshEvent>(
            this@ItemPressureChartFragment,
            DataRefreshEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) {
            // Kind 2 always refreshes. Kind 1 refreshes only when forced. Every other kind is
            // ignored.
            if (it.kind == 2 || (it.kind == 1 && it.forced)) {
                refreshChart()
            }
        }
        // chartState and chartEntries are observed separately, by observers built with the values
        // 5 and 3.
        viewModel.chartState.observe(
            this@ItemPressureChartFragment,
            ScreenUpdateObserver(this@ItemPressureChartFragment, 5)
        )
        viewModel.chartEntries.observe(
            this@ItemPressureChartFragment,
            PressureObserver(this@ItemPressureChartFragment, 3)
        )
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding?.apply {
            viewChart.apply {
                updateLayoutParams<MarginLayoutParams> {
                    height = (screenWidth * 0.4).toInt()
                }
            }
            tvMore.setDebouncedClick {
                PressureRecordActivity.start(hostActivity)
            }
            tvAdd.setDebouncedClick {
                AddPressureActivity.start(
                    hostActivity,
                    AddPressureActivity.EntrySource.Tracker,
                    null
                )
            }
            // The lock on the mask: a reward ad unlocks the card's chart.
            viewMask.lockView.setDebouncedClick {
                AdManager.showAd(hostActivity, "Trend_Tracker_BP", PressureAdCallback(this@ItemPressureChartFragment))
            }
            viewMask.root.setDebouncedClick {
                // 无记录时直接添加，否则先展示广告
                if (viewModel.chartEntries.value?.isEmpty() == true) {
                    AddPressureActivity.start(
                        hostActivity,
                        AddPressureActivity.EntrySource.Tracker,
                        null
                    )
                } else {
                    AdManager.showInterstitialAd(
                        hostActivity,
                        "Trend_Tracker_BP"
                    ) {
                        AddPressureActivity.start(
                            hostActivity,
                            AddPressureActivity.EntrySource.Tracker,
                            null
                        )
                    }
                }
            }
            // Puts the add button in its idle look each time views are set up. It cancels any
            // running animator, clears pressed progress and the light, and sets the add-pressure
            // background.
            with(tvAdd) {
                animator?.cancel()
                pressedProgress = false
                isLightVisible = false
                backgroundView?.setBackgroundResource(R.drawable.btn_add_pressure)
            }
        }
    }

    /**
     * The sample flag is true only while pressure is locked and ads are enabled. The trailing 8 is
     * passed through to the view model.
     */
    fun refreshChart() {
        viewModel.refresh(
            shouldGenerateSample = !AppSettings.pressureUnlocked && AppSettings.adsEnabled,
            suspend = false,
            8
        )
    }

    /**
     * 更新图表
     */
    fun updateChart() {
        // The triple's first element holds the range entries. The second element sets the axis top
        // and the third sets the bottom.
        val range = pressureRange()
        // The top gets 30 of headroom. For example, 140 gives 170.
        val scaleMax = range.second.toInt().plus(30)
        // The bottom drops by 20 but never below 10. For example, 70 gives 50, while 25 gives 5,
        // which is raised to 10.
        val scaleMin = range.third.toInt().minus(20).coerceAtLeast(10)
        binding?.viewChart?.setAxisConfig(
            scaleMax = scaleMax,
            scaleMin = scaleMin,
            intervalCount = 4
        )
        // Range entries are set with animation, after the axis is configured so they are drawn
        // against the new scale.
        binding?.viewChart?.setRangeEntries(
            range.first,
            shouldAnimate = true
        )
    }

    override fun onResume() {
        super.onResume()
        // The chart reloads on every resume as well as on bus events.
        refreshChart()
    }
}
