/*
 * Shows a scrolling list of heart-rate records topped by three header views: a status filter, one
 * summary value that can be cycled left or right, and a bar chart. Data comes from
 * HeartRateRecordModel. Each uiState update refills the list, chart, status label and summary
 * value at once. The `status` field and AppSettings.lastShowHeartRateRecordDataType are the shared
 * state that loadData and the summary read. The uiState observer, onResume and updateTopDisplay
 * use header bindings that only setupViews assigns, so setupViews must run before any of them.
 */
package com.obvivex.ui.fragment.heartrate

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.obvivex.databinding.FragmentHeartRateRecordBinding
import com.obvivex.databinding.LayoutBarchartBinding
import com.obvivex.databinding.LayoutHeartRateSimpleDataBinding
import com.obvivex.databinding.LayoutHeartRateStatusBinding
import com.obvivex.ui.activity.heartrate.HeartRateActivity
import com.obvivex.ui.activity.heartrate.HeartRateRecordDetailsActivity
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.adapter.HeartRateRecordAdapter
import com.obvivex.ui.adapter.decoration.VerticalDivideLineItemDecoration
import com.obvivex.ui.base.BaseFragment
import com.obvivex.ui.dialog.CommonBottomScrollListDialog
import com.obvivex.ui.viewmodel.HeartRateRecordModel
import com.tencent.mmkv.MMKV
import com.appsinnova.android.bloodsugardiary.R
import ads.AdManager
import storage.KvStore
import app.analytics.Analytics
import util.getDp
import app.loading.setDebouncedClick
import event.DataRefreshEvent
import event.RecordChangedEvent
import event.SettingsChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tb.HeartRateLevels
import measure.MeasureSource
import settings.AppSettings
import androidx.core.view.isVisible

class HeartRateRecordFragment : BaseFragment<HeartRateRecordModel, FragmentHeartRateRecordBinding>() {

    /**
     * The chosen status filter, where null means all statuses. loadData passes it to getAllRecord
     * and updateStatusText shows its label.
     */
    var status: HeartRateLevels.HeartRateStatus? = null

    lateinit var simpleBinding: LayoutHeartRateSimpleDataBinding

    lateinit var statusBinding: LayoutHeartRateStatusBinding

    lateinit var barchartBinding: LayoutBarchartBinding

    /**
     * The list order sets the cycling order for switchTimeRange. The DEFAULT_POSITION index
     * (Recent) is the fallback when no saved data type matches.
     */
    val timeRanges = arrayOf(
        HeartRateRecordModel.TimeRange.Recent,
        HeartRateRecordModel.TimeRange.Max,
        HeartRateRecordModel.TimeRange.Min,
        HeartRateRecordModel.TimeRange.Average
    ).toList()

    /**
     * The lazy block runs once, on first access. It attaches the adapter to rvRecords only if
     * binding is non-null at that moment, so first access must happen after the view binding
     * exists.
     */
    val adapter: HeartRateRecordAdapter by lazy {
        HeartRateRecordAdapter().apply {
            binding?.rvRecords?.adapter = this

            binding?.rvRecords?.let {
                attachAdTracker(it)
            }

            // Bottom spacer so the last items are not covered by the add button
            addFooterView(View(requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getDp(150))
            })

            // The host activity is passed as a lambda, so it is resolved at click time rather than
            // when the adapter is built.
            setOnItemClickListener(RecordClickListener(this, { hostActivity() }, HeartRateRecordDetailsActivity.Source.LIST))
        }
    }

    override fun observeEvents() {
        // Each new state shows the empty guide only when there is no data. It then redraws every
        // header.
        viewModel.uiState.observe(this) {
            binding?.viewGuide?.root?.isVisible = !it.hasData
            adapter.setList(it.records)
            barchartBinding.chartView.showHeartRates(it.chart)
            updateStatusText()
            // Uses the saved data type for the summary. If none matches, it falls back to
            // timeRanges[0], which is Recent.
            updateTopDisplay(
                timeRanges.firstOrNull { range -> range.dataType == AppSettings.lastShowHeartRateRecordDataType }
                    ?: timeRanges[DEFAULT_POSITION]
            )
        }

        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent(
            this,
            RecordChangedEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { event: RecordChangedEvent ->
            lifecycleScope.launch {
                // Reloads whenever any record change arrives while the fragment is at least
                // STARTED.
                loadData()
            }
        }

        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent(
            this,
            DataRefreshEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { event: DataRefreshEvent ->
            if (event.type == 2 || event.type == 1 && event.enabled) {
                // Reached when type is 2, or when type is 1 with enabled set, because && binds
                // tighter than ||. Type 1 with enabled false skips the reload.
                loadData()
            }
        }

        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent(
            this,
            SettingsChangedEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { _: SettingsChangedEvent ->
            loadData()
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding?.let { binding ->
            simpleBinding = LayoutHeartRateSimpleDataBinding.inflate(layoutInflater)
            barchartBinding = LayoutBarchartBinding.inflate(layoutInflater)
            statusBinding = LayoutHeartRateStatusBinding.inflate(layoutInflater)
            // The header indices fix the order above the records: status row first, then the
            // summary value, then the chart.
            adapter.addHeaderView(statusBinding.root, 0)
            adapter.addHeaderView(simpleBinding.root, 1)
            adapter.addHeaderView(barchartBinding.root, 2)
            // Only the pro flag is checked here. onResume recomputes this visibility with
            // showMaskGuide as well, overriding this value on every resume.
            barchartBinding.groupMask.visibility = if (AppSettings.isPro) View.GONE else View.VISIBLE
            barchartBinding.chartView?.apply {
                val params = this.layoutParams as ViewGroup.MarginLayoutParams
                // Height is 55% of the screen width minus 32dp; e.g. 1080 px with 32dp as 96
                // px gives (1080 - 96) * 0.55 = 541 px.
                params.height = ((ScreenUtils.getScreenWidth() - getDp(32)) * 0.55F).toInt()
                this.requestLayout()
                this.layoutParams = params
            }
            barchartBinding.clLock.setDebouncedClick {
                // Tapping the chart's lock area shows an ad, and HeartRateAdListener handles the
                // outcome.
                AdManager.showAd(
                    hostActivity(),
                    "Trend_Tracker_HR",
                    HeartRateAdListener(this)
                )
            }

            binding.rvRecords.addItemDecoration(
                VerticalDivideLineItemDecoration(
                    requireContext(),
                    SizeUtils.dp2px(12f),
                    0
                )
            )

            statusBinding.llStatus.setDebouncedClick {
                viewModel.uiState.value?.let {
                    val items = mutableListOf(
                        getString(R.string.App_All1),
                    )

                    val result = it.statusList.toMutableList()
                    // With exactly one status, the "all" entry is dropped so items matches result
                    // one to one. Otherwise "all" leads and items is one longer: three statuses
                    // give four items.
                    if (result.size == 1) {
                        items.clear()
                    }

                    items.addAll(
                        result.map {
                            getString(it.strId)
                        }
                    )

                    // The preselected label is the current status, or the "all" label when status
                    // is null.
                    CommonBottomScrollListDialog(
                        items,
                        getString(status?.strId ?: R.string.App_All1),
                        HeartRateStateSelector(
                            this@HeartRateRecordFragment,
                            result
                        )
                    ).show(parentFragmentManager)

                    Analytics.logEvent("HR_ListPage_State_Show", false)
                }
            }

            // The left arrow steps backward through timeRanges and the right arrow steps forward.
            simpleBinding.ivLeft.setDebouncedClick {
                switchTimeRange(true)
            }

            simpleBinding.ivRight.setDebouncedClick {
                switchTimeRange(false)
            }

            // The empty-guide button reuses ivAdd's click logic. performClick runs the listener
            // even when ivAdd is hidden inside MainActivity.
            binding.viewGuide.llAddNow.setDebouncedClick {
                binding.ivAdd.performClick()
            }

            // Inside MainActivity the add button is hidden, and both floating views are lifted
            // (85dp and 70dp) above that activity's bottom area.
            binding.ivAdd.visibility = if (hostActivity() is MainActivity) View.GONE else View.VISIBLE
            if (hostActivity() is MainActivity) {
                val addParams = binding.ivAdd.layoutParams as ViewGroup.MarginLayoutParams
                addParams.bottomMargin = getDp(85)
                binding.ivAdd.layoutParams = addParams
                val measureParams = binding.viewMeasureAdd.layoutParams as ViewGroup.MarginLayoutParams
                measureParams.bottomMargin = getDp(70)
                binding.viewMeasureAdd.layoutParams = measureParams
            }
            binding.ivAdd.setDebouncedClick {
                // With data present, the button's rotation serves as the open flag: 45° means the
                // measure menu is shown and 0° means it is hidden, so each tap toggles between
                // them. With no data, the button opens HeartRateActivity directly.
                if (viewModel.uiState.value?.hasData == true) {
                    Analytics.logEvent("HR_ListPage_Add_Click", false)
                    if (binding.ivAdd.rotation != 0f) {
                        binding.ivAdd.animate().rotation(0f)
                        binding.viewMeasureAdd.dismiss()
                    } else {
                        binding.ivAdd.animate().rotation(45f)
                        binding.viewMeasureAdd.show(
                            MeasureSource.HeartRate,
                            HeartRateMeasureAddListener(
                                this,
                                binding
                            )
                        )
                    }
                } else {
                    HeartRateActivity.start(hostActivity(), HeartRateActivity.Source.LIST)
                    Analytics.logEvent("HR_ListPage_Empty_Add_Click", false)
                }
            }
        }
    }

    /**
     * Sets the title, then the value for the given range from the current uiState. If uiState is
     * null, or latest, max or min is null, tvValue keeps its previous text. Max, Min and Recent
     * take their colour from the record's level, falling back to c5. Average is always c5. Every
     * call, including each uiState refresh, logs a TimeRange analytics event.
     */
    fun updateTopDisplay(timeRange: HeartRateRecordModel.TimeRange) {
        with(simpleBinding) {
            tvTitle.setText(timeRange.strId)
            val defDataColor = ContextCompat.getColor(requireContext(), R.color.c5)
            viewModel.uiState.value?.let {
                when (timeRange) {
                    HeartRateRecordModel.TimeRange.Recent -> {
                        Analytics.reportNormalEvent(
                            "HR_ListPage_Top_TimeRange_Show", "Style" to "Latest"
                        )
                        it.latest?.let {
                            tvValue.text = it.bmpValue.toString()
                            tvValue.setTextColor(HeartRateLevels.levelOf(it.bmpStatus, it.bmpValue)?.textColor ?: defDataColor)
                        }
                    }
                    HeartRateRecordModel.TimeRange.Max -> {
                        Analytics.reportNormalEvent(
                            "HR_ListPage_Top_TimeRange_Show", "Style" to "Max"
                        )
                        it.max?.let {
                            tvValue.text = it.bmpValue.toString()
                            tvValue.setTextColor(HeartRateLevels.levelOf(it.bmpStatus, it.bmpValue)?.textColor ?: defDataColor)
                        }
                    }
                    HeartRateRecordModel.TimeRange.Min -> {
                        Analytics.reportNormalEvent(
                            "HR_ListPage_Top_TimeRange_Show", "Style" to "Min"
                        )
                        it.min?.let {
                            tvValue.text = it.bmpValue.toString()
                            tvValue.setTextColor(HeartRateLevels.levelOf(it.bmpStatus, it.bmpValue)?.textColor ?: defDataColor)
                        }
                    }
                    HeartRateRecordModel.TimeRange.Average -> {
                        Analytics.reportNormalEvent(
                            "HR_ListPage_Top_TimeRange_Show", "Style" to "Aver"
                        )
                        tvValue.text = it.average.toString()
                        tvValue.setTextColor(defDataColor)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The chart mask shows only for non-pro users while showMaskGuide is on.
        barchartBinding.groupMask.visibility = if (AppSettings.isPro || !AppSettings.showMaskGuide) View.GONE else View.VISIBLE
    }

    /**
     * Steps the summary one place with wraparound, redraws it, and saves the new data type. If no
     * saved type matches, currentIndex is -1.
     */
    fun switchTimeRange(backward: Boolean) {
        Analytics.logEvent("HR_ListPage_Top_Change_Click", false)

        // Update Data Type
        val currentIndex = timeRanges.indexOfFirst { it.dataType == AppSettings.lastShowHeartRateRecordDataType }
        val nextIndex = if (backward) currentIndex - 1 else currentIndex + 1
        // Wraparound works like this. Backward from 0 gives -1, which maps to the last entry
        // (Average). Forward from 3 gives 4, which maps to DEFAULT_POSITION (Recent). With no
        // match, forward gives 0 and backward gives -2, which maps to the last entry.
        val dataType = timeRanges[if (nextIndex < 0) timeRanges.size - 1 else if (nextIndex < timeRanges.size) nextIndex else DEFAULT_POSITION].apply {
            updateTopDisplay(this)
        }.dataType
        // The in-memory setting is updated before the MMKV write. A failed write is only printed,
        // so the change still holds for this session.
        AppSettings.lastShowHeartRateRecordDataType = dataType
        try {
            (KvStore.mmkv ?: MMKV.defaultMMKV()).encode("key_last_show_heart_rate_record_data_type", dataType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateStatusText() {
        // A null status shows the "all" label.
        statusBinding.tvStatus?.setText(status?.strId ?: R.string.App_All1)
    }

    /**
     * saveHistory uses the same condition as the onResume mask: non-pro users with showMaskGuide
     * on. Every call asks for a refresh.
     */
    fun loadData() {
        viewModel.getAllRecord(
            status = status,
            saveHistory = !AppSettings.isPro && AppSettings.showMaskGuide,
            refresh = true
        )
    }

    override fun reload() {
        loadData()
    }

    companion object {
        /**
         * Index into timeRanges that selects Recent.
         */
        const val DEFAULT_POSITION = 0
    }

}
