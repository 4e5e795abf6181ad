/*
 * Shows the blood glucose history list with an optional status filter. The selected status lives
 * in the status field, and two things change it: a pick in the bottom dialog, or a create or
 * update event. Each change calls loadRecords, which asks the view model for the filtered history,
 * and historyData then delivers it to RecordObserver. Launching goes through an ad first, and the
 * activity opens once the ad callback fires.
 */
package com.obvivex.ui.activity.bloodglucose

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.appsinnova.android.bloodsugardiary.R
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import com.obvivex.databinding.ActivityBloodGlucoseHistoryBinding
import com.obvivex.ui.adapter.BloodGlucoseRecordAdapter
import com.obvivex.ui.adapter.decoration.VerticalDivideLineItemDecoration
import com.obvivex.ui.base.ToolbarActivity
import com.obvivex.ui.dialog.CommonBottomScrollListDialog
import com.obvivex.ui.viewmodel.BloodGlucoseHistoryModel
import ads.AdManager
import app.analytics.Analytics
import app.ui.livedata.RecordObserver
import event.CreateOrUpdateBloodGlucoseEvent
import app.loading.setDebouncedClick
import tb.BloodGlucoseLevels.BloodGlucoseStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.DimenUtils

class BloodGlucoseHistoryActivity :
    ToolbarActivity<BloodGlucoseHistoryModel, ActivityBloodGlucoseHistoryBinding>() {

    /**
     * Built on first access to value. Creating it also binds it to viewRecent and sets item clicks
     * to open the record's details for editing, so it must not be touched before mViewBind exists.
     */
    @JvmField
    val recordAdapter = lazy {
        BloodGlucoseRecordAdapter().apply {
            mViewBind.viewRecent.adapter = this
            attachAdTracker(mViewBind.viewRecent)
            setOnItemClickListener { _, _, position ->
                getItem(position).entity?.let {
                    BloodGlucoseRecordDetailsActivity.startForEdit(this@BloodGlucoseHistoryActivity, it.cid, BloodGlucoseRecordDetailsActivity.PageSource.HISTORY)
                }
            }
        }
    }
    /**
     * Overwritten in initView from the extra_key_from intent extra when present.
     */
    @JvmField
    var listType = FromSource.LIST_BOTTOM_MORE
    /**
     * Current filter; null means all statuses.
     */
    @JvmField
    var status: BloodGlucoseStatus? = null

    override fun initView(saveInstanceState: Bundle?) {
        setToolbarTitle(getString(R.string.App_History))
        (intent.getSerializableExtra("extra_key_from") as? FromSource)?.let {
            listType = it
        }
        mViewBind.viewRecent.addItemDecoration(
            VerticalDivideLineItemDecoration(
                this,
                DimenUtils.dp2px(12f),
                0
            )
        )
        loadRecords()
        mViewBind.llStatus.setDebouncedClick {
            // Nothing happens until history data has loaded at least once.
            val recentRecord = mViewModel.historyData.value ?: return@setDebouncedClick
            val labels = mutableListOf(getString(R.string.App_All1))
            val keys = recentRecord.statuses.toList()
            // With one status the All entry is dropped, so labels and keys line up one to one;
            // with two or more, index 0 is All. Example: statuses [A, B] give labels [All, A, B];
            // picking index 2 selects keys[1] = B, and picking 0 clears the filter.
            if (keys.size == 1) {
                labels.clear()
            }
            labels.addAll(recentRecord.statuses.map { getString(it.strId) })
            // The current status, or All when there is none, is passed as the preselected label.
            CommonBottomScrollListDialog(labels, getString(status?.strId ?: R.string.App_All1)) {
                Analytics.logEvent2("BS_HistoryPage_State_Save_Click", false)
                status = if (keys.size == 1) {
                    keys[it]
                } else {
                    if (it == 0) null else keys[it - 1]
                }
                refreshStatusText()
                loadRecords()
            }.showDialog(supportFragmentManager)
            Analytics.logEvent2("BS_HistoryPage_State_Show", false)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.historyData.observe(this, RecordObserver(this, 1))
        // 监听事件变化，刷新数据
        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent(
            this,
            CreateOrUpdateBloodGlucoseEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { event: CreateOrUpdateBloodGlucoseEvent ->
            lifecycleScope.launch {
                val entity = mViewModel.queryRecord(event.recordId)
                if (entity != null) {
                    // Copied to a local so the null check still holds for the comparison below.
                    val current = status
                    // reset the filter when the changed record has another status
                    if (current != null && current.value != entity.bloodGlucoseStatus) {
                        status = null
                        refreshStatusText()
                    }
                }
                // Reloads even when no record is found for the id.
                loadRecords()
            }
        }
    }

    private fun loadRecords() {
        mViewModel.loadHistory(status)
    }

    fun refreshStatusText() {
        // A null status shows the All label.
        mViewBind.tvStatus.setText(status?.strId ?: R.string.App_All1)
    }

    companion object Launcher {

        fun start(activity: AppCompatActivity) {
            // This launcher always tags the start as LIST_BOTTOM_MORE, and the activity is opened
            // by StartActivityAdCallback after the ad rather than directly.
            val from = FromSource.LIST_BOTTOM_MORE
            val intent = Intent(activity, BloodGlucoseHistoryActivity::class.java)
                .putExtra("extra_key_from", from)
            AdManager.showAd(activity, "BloodSugar_History", StartActivityAdCallback(activity, intent))
        }
    }

    enum class FromSource(@JvmField val label: String) {
        LIST_BOTTOM_MORE("List_Bottom_More"),
        UPPER_RIGHT_CORNER("UpperRightCorner"),
        MeasureResult("MeasureResult"),
    }
}
