/*
 * Lists heart-rate records from HeartRateHistoryModel, loaded for the selected status, or all
 * records when none is selected. The status row opens a bottom list of the statuses in the model's
 * current UI state, and HistoryStateSelectAction gets the choice together with that same status
 * list. Each RecordChangedEvent posted on the app-wide event bus while the screen is at least
 * started goes to HistoryStateSuspend inside a coroutine.
 */
package com.obvivex.ui.activity.heartrate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.loading.ViewPulseAnimations.setDebouncedClick
import app.ui.livedata.ActivityObserver
import com.appsinnova.android.bloodsugardiary.R
import com.blankj.utilcode.util.SizeUtils
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import com.obvivex.databinding.ActivityHeartRateHistoryBinding
import com.obvivex.ui.adapter.HeartRateRecordAdapter
import com.obvivex.ui.adapter.decoration.VerticalDivideLineItemDecoration
import com.obvivex.ui.base.ToolbarActivity
import com.obvivex.ui.dialog.CommonBottomScrollListDialog
import com.obvivex.ui.fragment.heartrate.RecordClickListener
import com.obvivex.ui.viewmodel.HeartRateHistoryModel
import event.RecordChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tb.HeartRateLevels.HeartRateStatus

/** Every heart-rate record, newest first, with a state filter; a record opens for editing. */
class HeartRateHistoryActivity : ToolbarActivity<HeartRateHistoryModel, ActivityHeartRateHistoryBinding>() {

    /** Where the history was opened from; label is the analytics "From". */
    enum class Source(@JvmField val label: String) {
        UPPER_RIGHT_CORNER("UpperRightCorner"),
        MeasureResult("MeasureResult"),
    }

    /**
     * Null means All: refreshStatusText then shows App_All1 and refresh loads every record.
     */
    @JvmField var selectedStatus: HeartRateStatus? = null
    /**
     * Replaced in initView by the Source in the launch extra, when there is one.
     */
    @JvmField var listType = Source.UPPER_RIGHT_CORNER

    /**
     * The first read of value builds the adapter and only then attaches it to the record list,
     * with its ad tracker and its click listener; a click opens the record details with source
     * HISTORY.
     */
    @JvmField val recordAdapter = lazy {
        HeartRateRecordAdapter().apply {
            mViewBind.rvRecords.adapter = this
            attachAdTracker(mViewBind.rvRecords)
            setOnItemClickListener(RecordClickListener(this, this@HeartRateHistoryActivity, HeartRateRecordDetailsActivity.Source.HISTORY))
        }
    }

    override fun initView(saveInstanceState: Bundle?) {
        setToolbarTitle(getString(R.string.App_HR_History))
        (intent.getSerializableExtra("extra_key_from") as? Source)?.let { listType = it }
        mViewBind.rvRecords.addItemDecoration(VerticalDivideLineItemDecoration(this, SizeUtils.dp2px(12f), 0))
        mViewBind.llStatus.setDebouncedClick {
            // While the model has no UI state yet, the tap does nothing.
            val statuses = mViewModel.uiState.value?.statuses?.toList() ?: return@setDebouncedClick
            // With one status only that status is listed, so item positions match the status list.
            // For statuses [A, B], the items are [All, A, B], so each status sits one position
            // later.
            val items = if (statuses.size == 1) mutableListOf() else mutableListOf(getString(R.string.App_All1))
            items.addAll(statuses.map { getString(it.labelRes) })
            // The label of the current choice, or All, is passed so the dialog can mark it.
            CommonBottomScrollListDialog(items, getString(selectedStatus?.labelRes ?: R.string.App_All1),
                HistoryStateSelectAction(this, statuses)).show(supportFragmentManager)
        }
        // The first load uses the initial null status, so it shows every record.
        refresh()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.uiState.observe(this, ActivityObserver(this, 2))
        (ApplicationScopeViewModelProvider.getViewModel() as EventBusCore).observerEvent(
            this, RecordChangedEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate
        ) { event ->
            lifecycleScope.launch { HistoryStateSuspend(this@HeartRateHistoryActivity, event as RecordChangedEvent)(this) }
        }
    }

    /**
     * Reads selectedStatus at call time, so callers change it before calling this.
     */
    fun refresh() = mViewModel.load(selectedStatus)

    fun refreshStatusText() {
        mViewBind.tvStatus.setText(selectedStatus?.labelRes ?: R.string.App_All1)
    }

    companion object {
        fun start(activity: Activity, source: Source) {
            activity.startActivity(Intent(activity, HeartRateHistoryActivity::class.java).putExtra("extra_key_from", source))
        }
    }
}
