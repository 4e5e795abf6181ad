/*
 * Builds the blood-pressure tracker page: a list of readings under a header that holds the latest
 * value and a trend chart. initViews must run before the records observer fires, because
 * showLatest writes into headBinding, which is assigned there. The paging list feeds the adapter
 * and the records feed the header. Both a PressureChangedEvent and onRefreshRequested reload the
 * list through getPagingList.
 */
package com.obvivex.ui.fragment.home

import android.os.Bundle
import app.ui.livedata.ActivityObserver
import androidx.lifecycle.Lifecycle
import app.loading.setDebouncedClick
import com.appsinnova.android.bloodsugardiary.R
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.obvivex.databinding.FragmentMainBinding
import com.obvivex.databinding.LayoutPressureHeadBinding
import com.obvivex.db.entity.BloodPressureEntity
import com.obvivex.ui.activity.pressure.AddPressureActivity
import com.obvivex.ui.activity.pressure.PressureHistoryActivity
import com.obvivex.ui.adapter.PressureAdapter
import com.obvivex.ui.adapter.decoration.VerticalDivideLineItemDecoration
import com.obvivex.ui.base.BaseFragment
import com.obvivex.ui.viewmodel.PressureModel
import event.PressureChangedEvent
import extensions.pressureRange
import gd.DateFormatter
import kotlinx.coroutines.Dispatchers
import util.DensityUtil

/**
 * The blood-pressure tracker: the latest reading, the trend of the last readings, every reading
 * (a tap edits it), history and an add button; a guide while there is no reading.
 */
class PressureFragment : BaseFragment<PressureModel, FragmentMainBinding>() {

    companion object {
        /** Readings in the trend. */
        const val CHART_SIZE = 7
    }

    /**
     * Assigned in initViews; any read before that throws, as with every lateinit property.
     */
    lateinit var headBinding: LayoutPressureHeadBinding

    private val adapter = PressureAdapter("BloodPressure_RecordList_")

    override fun initViews(savedInstanceState: Bundle?) {
        val binding = binding ?: return
        headBinding = LayoutPressureHeadBinding.inflate(layoutInflater)
        adapter.addHeaderView(headBinding.root)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(VerticalDivideLineItemDecoration(requireContext(), DensityUtil.dp2px(this, 12), 0))
        adapter.attachAdTracker(binding.recyclerView)
        // Only rows carrying a blood entry open the editor with that entry; rows without one
        // ignore taps.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).blood?.let { AddPressureActivity.start(hostActivity, AddPressureActivity.EntrySource.Tracker, it) }
        }
        headBinding.tvHistory.setDebouncedClick { PressureHistoryActivity.open(hostActivity, true) }
        // A null entry opens the add screen for a new reading instead of editing one.
        binding.ivAdd.setDebouncedClick { AddPressureActivity.start(hostActivity, AddPressureActivity.EntrySource.Tracker, null) }
        // The guide's button reuses the add button's click, so both open the same screen.
        binding.viewGuide.llAddNow.setDebouncedClick { binding.ivAdd.performClick() }
    }

    override fun observeViewModel() {
        viewModel.pagingList.observe(viewLifecycleOwner) { adapter.setList(it) }
        viewModel.records.observe(viewLifecycleOwner) { showLatest(it) }
        // The guide replaces the add button; inside MainActivity the button stays hidden.
        viewModel.guideState.observe(viewLifecycleOwner, ActivityObserver(this, 7))
        // Reloads the list whenever a reading changes elsewhere, observed with STARTED as the
        // lifecycle state on the main dispatcher.
        ApplicationScopeViewModelProvider.eventCore.observeEvent(
            this, PressureChangedEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate
        ) { _: PressureChangedEvent -> viewModel.getPagingList() }
    }

    override fun onRefreshRequested() {
        viewModel.getPagingList()
    }

    private fun showLatest(records: List<BloodPressureEntity>) {
        // The first record is treated as the latest. With no records, the value and date texts are
        // set to null and so cleared.
        val latest = records.firstOrNull()
        headBinding.tvValue.text = latest?.let { getString(R.string.App_PressureValue, it.contract, it.diastole) }
        headBinding.tvDate.text = latest?.let { DateFormatter.formatTime(it.addTimeStamp, "yyyy-MM-dd HH:mm") }
        // Takes the first CHART_SIZE records and reverses them so the chart runs from oldest to
        // newest. The result's second and third values serve as the axis top and bottom.
        val range = pressureRange(records.take(CHART_SIZE).reversed())
        // Pads the axis 30 above the top and 20 below the bottom, but never below 10. A top of 140
        // and a bottom of 80 give an axis of 60 to 170; a bottom of 25 gives 10, not 5.
        headBinding.viewChart.setAxisConfig(range.second + 30, (range.third - 20).coerceAtLeast(10), 4)
        headBinding.viewChart.setRangeEntries(range.first, true)
    }
}
