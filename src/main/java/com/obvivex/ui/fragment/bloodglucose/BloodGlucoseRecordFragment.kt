/*
 * Shows the blood glucose record list, with three header views stacked above the records: a status
 * filter, a single summary value and a bar chart. initViews inflates the headers into the adapter
 * and wires every click, and observeEvents ties the view model's summary and event-bus events to
 * reloads. loadData asks the view model to reload for the selected status. updateTopSummary draws
 * the summary value for one range type, and switchRange steps through rangeTypes. The header
 * bindings are lateinit, so initViews must run before anything that touches them.
 */
package com.obvivex.ui.fragment.bloodglucose

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.appsinnova.android.bloodsugardiary.R
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import com.blankj.utilcode.util.SizeUtils
import com.obvivex.databinding.FragmentBloodGlucoseRecordBinding
import com.obvivex.databinding.LayoutBarchartBinding
import com.obvivex.databinding.LayoutSugarSimpleDataBinding
import com.obvivex.databinding.LayoutSugarStatusBinding
import com.obvivex.ui.activity.bloodglucose.BloodGlucoseRecordDetailsActivity
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.adapter.BloodGlucoseRecordAdapter
import com.obvivex.ui.adapter.decoration.VerticalDivideLineItemDecoration
import com.obvivex.ui.base.BaseFragment
import com.obvivex.ui.dialog.CommonBottomScrollListDialog
import com.obvivex.ui.viewmodel.BloodGlucoseRecordModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ads.AdManager
import app.analytics.Analytics
import tb.BloodGlucoseLevels
import measure.MeasureSource
import extensions.dp2px
import event.BloodGlucoseChangedEvent
import event.DataRefreshEvent
import event.SettingsChangedEvent
import app.loading.setDebouncedClick
import storage.KvStore
import observers.RecordObserver
import extensions.screenWidth
import settings.AppSettings

/**
 * 血糖记录主页面Fragment
 */
class BloodGlucoseRecordFragment : BaseFragment<BloodGlucoseRecordModel, FragmentBloodGlucoseRecordBinding>() {
    companion object {
        const val INITIAL_VALUE = 0

        // 切换顶部数据类型（循环切换）并保存当前选择
        fun switchRange(fragment: BloodGlucoseRecordFragment, direction: Boolean) {
            // Cycles through rangeTypes with wraparound: true steps backward and false steps
            // forward. From index 0 going back gives -1, which wraps to 3 (Average). If the saved
            // code matches no type, indexOfFirst returns -1, so backward lands on Average (-2
            // wraps to the last index) and forward lands on Recent (index 0).
            Analytics.logEvent("BS_Top_Change_Click", false)
            val currentCode = AppSettings.lastRangeCode
            val currentIndex = fragment.rangeTypes.indexOfFirst { it.code == currentCode }
            val targetIndex = if (direction) currentIndex - 1 else currentIndex + 1
            val validIndex =
                if (targetIndex < 0) fragment.rangeTypes.size - 1
                else if (targetIndex >= fragment.rangeTypes.size) 0
                else targetIndex
            val type = fragment.rangeTypes[validIndex]
            // The header is redrawn from the current viewModel summary before the choice is saved,
            // so it changes even if the save below fails.
            fragment.updateTopSummary(type)
            AppSettings.lastRangeCode = type.code
            // The choice is kept in AppSettings and also written to MMKV, using the default
            // instance when KvStore.mmkv is null. Write errors are printed and swallowed, so the
            // in-memory choice still stands.
            try {
                (KvStore.mmkv ?: MMKV.defaultMMKV()).encode("key_last_show_blood_glucose_record_data_type", type.code)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Assigned only in initViews. Reading any of these three bindings earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var simpleBinding: LayoutSugarSimpleDataBinding

    lateinit var barchartBinding: LayoutBarchartBinding

    lateinit var statusBinding: LayoutSugarStatusBinding

    /**
     * The first access builds the adapter and attaches it to recyclerView. If binding is null at
     * that moment, the adapter is created but never attached.
     */
    val adapterLazy: Lazy<BloodGlucoseRecordAdapter> =
        lazy {
            val adapter = BloodGlucoseRecordAdapter()
            binding?.recyclerView?.adapter = adapter
            binding?.recyclerView?.let { adapter.attachAdTracker(it) }
            // A blank 150dp footer keeps room at the bottom of the list.
            adapter.addFooterView(View(requireContext()).apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(150))
            })
            // A tap opens the record for editing by its cid. Rows without an entity do nothing.
            adapter.setOnItemClickListener { _, _, position ->
                adapter.getItem(position).entity?.let {
                    BloodGlucoseRecordDetailsActivity.startForEdit(hostActivity, it.cid, BloodGlucoseRecordDetailsActivity.PageSource.LIST)
                }
            }
            adapter
        }

    fun getAdapter(): BloodGlucoseRecordAdapter {
        return adapterLazy.value
    }

    /**
     * This order is the cycle order that switchRange steps through.
     */
    val rangeTypes = listOf(
        BloodGlucoseRecordModel.RangeType.Recent,
        BloodGlucoseRecordModel.RangeType.Max,
        BloodGlucoseRecordModel.RangeType.Min,
        BloodGlucoseRecordModel.RangeType.Average
    )

    /**
     * Null means "all statuses". It drives both the filter in loadData and the label in
     * updateStatusText.
     */
    var selectedStatus: BloodGlucoseLevels.BloodGlucoseStatus? = null

    override fun initViews(savedInstanceState: Bundle?) {
        binding?.apply {
            simpleBinding = LayoutSugarSimpleDataBinding.inflate(layoutInflater)
            barchartBinding = LayoutBarchartBinding.inflate(layoutInflater)
            statusBinding = LayoutSugarStatusBinding.inflate(layoutInflater)
            // The index order fixes the header layout: status filter first, then the summary
            // value, then the chart.
            getAdapter().run {
                addHeaderView(statusBinding.root, 0)
                addHeaderView(simpleBinding.root, 1)
                addHeaderView(barchartBinding.root, 2)
            }
            // At this point only VIP status decides the mask. onResume refines it with
            // isTrendLockEnabled.
            barchartBinding.groupMask.visibility = if (!AppSettings.isVip) View.VISIBLE else View.GONE
            barchartBinding.chartView?.run {
                val param = layoutParams as ViewGroup.MarginLayoutParams
                // The chart height is 55% of the screen width minus 32dp. For example, 1080px
                // minus 96px gives 984 × 0.55 = 541.2, which is truncated to 541px.
                param.height = ((screenWidth() - dp2px(32)) * 0.55f).toInt()
                barchartBinding.chartView?.requestLayout()
                layoutParams = param
            }
            // Tapping the lock shows a "Trend_Tracker_BS" ad, with a listener bound to this
            // fragment.
            barchartBinding.clLock.setDebouncedClick {
                AdManager.showAd(
                    hostActivity,
                    "Trend_Tracker_BS",
                    BloodGlucoseAdListener(this@BloodGlucoseRecordFragment)
                )
            }
            recyclerView.addItemDecoration(
                VerticalDivideLineItemDecoration(requireContext(), SizeUtils.dp2px(12f), 0)
            )
            // The menu starts with an "All" entry unless the summary has exactly one status, in
            // which case only that status is listed. The highlighted item is the current
            // selectedStatus, or "All" when none is set. StateSelectAction gets the plain status
            // list, without the "All" entry.
            statusBinding.llStatus.setDebouncedClick {
                viewModel.summary.value?.let { summary ->
                    val menuList = mutableListOf(getString(R.string.App_All1))
                    val list = summary.statuses.toList()
                    if (list.size == 1) {
                        menuList.clear()
                    }
                    menuList.addAll(summary.statuses.map { getString(it.strId) })
                    CommonBottomScrollListDialog(
                        menuList,
                        getString(selectedStatus?.strId ?: R.string.App_All1),
                        StateSelectAction(this@BloodGlucoseRecordFragment, list)
                    ).showDialog(parentFragmentManager)
                    Analytics.logEvent("BS_Home_State_Show", false)
                }
            }
            simpleBinding.ivLeft.setDebouncedClick {
                switchRange(this@BloodGlucoseRecordFragment, true)
            }
            simpleBinding.ivRight.setDebouncedClick {
                switchRange(this@BloodGlucoseRecordFragment, false)
            }
            // The guide's add button just reuses ivAdd's click logic.
            viewGuide.llAddNow.setDebouncedClick {
                ivAdd.performClick()
            }
            // Inside MainActivity the add button is hidden, and both views get larger bottom
            // margins, 85dp and 70dp.
            ivAdd.visibility = if (hostActivity is MainActivity) View.GONE else View.VISIBLE

            if (hostActivity is MainActivity) {
                ivAdd.layoutParams =
                    (ivAdd.layoutParams as ViewGroup.MarginLayoutParams).also {
                        it.bottomMargin = dp2px(85)
                    }

                viewMeasureAdd.layoutParams =
                    (viewMeasureAdd.layoutParams as ViewGroup.MarginLayoutParams).also {
                        it.bottomMargin = dp2px(70)
                    }
            }
            // The button's rotation serves as the open/closed state. At 0 it turns to 45 and shows
            // the measure-add panel; at any other angle, including midway through an animation, it
            // turns back and dismisses the panel. With no summary or no records, the tap opens the
            // details page directly.
            ivAdd.setDebouncedClick {
                val summary = viewModel.summary.value
                if (summary != null && summary.hasRecord) {
                    Analytics.logEvent("BS_Home_Add_Click", false)
                    if (ivAdd.rotation == 0F) {
                        ivAdd.animate().rotation(45F)
                        viewMeasureAdd.show(MeasureSource.Sugar, MeasureAddListener(this@BloodGlucoseRecordFragment, this))
                    } else {
                        ivAdd.animate().rotation(0F)
                        viewMeasureAdd.dismiss()
                    }
                } else {
                    Analytics.logEvent("BS_Guid_Add_Click", false)
                    BloodGlucoseRecordDetailsActivity.start(
                        hostActivity,
                        BloodGlucoseRecordDetailsActivity.PageSource.HOME
                    )
                }
            }
        }
    }

    override fun observeEvents() {
        // Every summary update is passed to RecordObserver.
        viewModel.summary.observe(this, RecordObserver(this, 2))

        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent(
            this,
            BloodGlucoseChangedEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { it: BloodGlucoseChangedEvent ->
            this@BloodGlucoseRecordFragment.lifecycleScope.launch {
                // Each change event starts its own coroutine in lifecycleScope. Events are
                // delivered only while the fragment is at least STARTED.
                LoadLatestRecordCoroutine(this@BloodGlucoseRecordFragment, it).execute()
            }
        }

        // 数据刷新
        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent(
            this,
            DataRefreshEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { it: DataRefreshEvent ->
            if (it.refreshType == 2 || (it.refreshType == 1 && it.isBackup)) {
                // Reloads only for refreshType 2, or for refreshType 1 when it comes from a
                // backup. Every other refresh type is ignored.
                loadData()
            }
        }

        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent(
            this,
            SettingsChangedEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { _: SettingsChangedEvent -> loadData() }
    }

    override fun onRefreshRequested() {
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on each resume, so VIP or lock setting changes made elsewhere take effect.
        // The mask shows only for non-VIP users while the trend lock is enabled.
        barchartBinding.groupMask.visibility = if (!AppSettings.isVip && AppSettings.isTrendLockEnabled) View.VISIBLE else View.GONE
    }

    fun loadData() {
        // The lock flag uses the same condition as the chart mask, so the data loaded and the mask
        // stay consistent.
        viewModel.load(selectedStatus, !AppSettings.isVip && AppSettings.isTrendLockEnabled, true)
    }

    /**
     * The label is always set. If the summary is null, or the chosen record is missing, the value
     * and unit text keep whatever was shown before. Each single-record type takes its colour from
     * judgeLevel for that record's status and value, falling back to c5.
     */
    fun updateTopSummary(type: BloodGlucoseRecordModel.RangeType) {
        simpleBinding.tvLabel.text = getString(type.labelRes)
        var color = ContextCompat.getColor(requireContext(), R.color.c5)
        val summary = viewModel.summary.value
        if (summary != null) {
            when (type) {
                BloodGlucoseRecordModel.RangeType.Recent -> {
                    Analytics.reportNormalEvent("BS_Top_TimeRange_Show", "Style" to "Latest")
                    summary.latest?.let {
                        // With a null unit argument, convertValue returns a pair: the displayed
                        // number first, and an object whose strId names the unit second.
                        val glucoseUnit = BloodGlucoseLevels.convertValue(it.bloodGlucoseValue, null).let { b ->
                            simpleBinding.tvValue.text = b.first.toString()
                            b.second.strId
                        }
                        simpleBinding.tvUnit.text = getString(glucoseUnit)
                        simpleBinding.tvValue.setTextColor(
                            BloodGlucoseLevels.judgeLevel(
                                summary.latest.bloodGlucoseStatus,
                                summary.latest.bloodGlucoseValue
                            )?.level?.color ?: color
                        )
                    }
                }
                BloodGlucoseRecordModel.RangeType.Max -> {
                    Analytics.reportNormalEvent("BS_Top_TimeRange_Show", "Style" to "Max")
                    summary.max?.let {
                        val glucoseUnit = BloodGlucoseLevels.convertValue(it.bloodGlucoseValue, null).let { b ->
                            simpleBinding.tvValue.text = b.first.toString()
                            b.second.strId
                        }
                        simpleBinding.tvUnit.text = getString(glucoseUnit)
                        simpleBinding.tvValue.setTextColor(
                            BloodGlucoseLevels.judgeLevel(
                                summary.max.bloodGlucoseStatus,
                                summary.max.bloodGlucoseValue
                            )?.level?.color ?: color
                        )
                    }
                }
                BloodGlucoseRecordModel.RangeType.Min -> {
                    Analytics.reportNormalEvent("BS_Top_TimeRange_Show", "Style" to "Min")
                    summary.min?.let {
                        val glucoseUnit = BloodGlucoseLevels.convertValue(it.bloodGlucoseValue, null).let { b ->
                            simpleBinding.tvValue.text = b.first.toString()
                            b.second.strId
                        }
                        simpleBinding.tvUnit.text = getString(glucoseUnit)
                        simpleBinding.tvValue.setTextColor(
                            BloodGlucoseLevels.judgeLevel(
                                summary.min.bloodGlucoseStatus,
                                summary.min.bloodGlucoseValue
                            )?.level?.color ?: color
                        )
                    }
                }
                BloodGlucoseRecordModel.RangeType.Average -> {
                    Analytics.reportNormalEvent("BS_Top_TimeRange_Show", "Style" to "Aver")
                    BloodGlucoseLevels.convertValue(summary.average, null).let {
                        // The average is shown with one decimal in the default locale, so 5.47
                        // appears as "5.5".
                        simpleBinding.tvValue.text = String.format("%.1f", it.first)
                        simpleBinding.tvUnit.text = getString(it.second.strId)
                    }
                    // The average has no single status to judge, so it always uses the fallback
                    // colour.
                    simpleBinding.tvValue.setTextColor(color)
                }
            }
        }
    }


    /**
     * Falls back to the "All" label when no status is selected.
     */
    fun updateStatusText() {
        statusBinding.tvStatus?.text = getString(selectedStatus?.strId ?: R.string.App_All1)
    }

}
