/*
 * Shows one heart-rate record for saving: either a new measurement passed in as a BPM extra, or a
 * stored record loaded by cid. initView reads the extras and fills bpmValue, hrvValue and
 * currentStatus inside a coroutine. Only at the end of that coroutine does it wire time, save,
 * banner and status picker, so these see the loaded values. originalStatus is what onBackPressed
 * compares against before leaving, and the banner is released in onDestroy.
 */
package com.obvivex.ui.activity.heartrate

import heartrate.HeartRateRecordDetailsStateListener
import heartrate.RecordDetailsSelectAction
import heartrate.DefaultBackAction
import ads.AdManager
import app.analytics.Analytics
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.loading.setDebouncedClick
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.databinding.ActivityHeartRateRecordDetailsBinding
import com.obvivex.ui.base.ToolbarActivity
import com.obvivex.ui.dialog.CommonTipDialog
import com.obvivex.ui.viewmodel.HeartRateRecordDetailsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tb.HeartRateLevels
import tb.HeartRateLevels.HeartRateStatus
import app.ui.livedata.ChangeObserver
import observers.RecordDeletedObserver

/**
 * 同时用于两种场景：
 * - 编辑已有记录（extra_key_cid != -1）
 * - 创建新记录（extra_key_bpm_value != -1)
 */
class HeartRateRecordDetailsActivity :
    ToolbarActivity<HeartRateRecordDetailsModel, ActivityHeartRateRecordDetailsBinding>() {

    var bpmValue: Int = 0
    var hrvValue: Double = 0.0
    /**
     * Stays null for new records, so onBackPressed never asks before leaving them.
     */
    var originalStatus: HeartRateStatus? = null
    var isEditing: Boolean = false
    var currentStatus: HeartRateStatus = HeartRateStatus.SITTING
    var fromSource: Source = Source.LIST

    enum class Source(val label: String) {
        HISTORY("History"),
        LIST("List"),
        Measure("Measure")
    }

    /**
     * Writes bpmValue and currentStatus into the views, so it must run after both are set.
     */
    fun setupStatusPicker() {
        val options = HeartRateStatus.values().map { getString(it.labelRes) }
        val action = RecordDetailsSelectAction(this, HeartRateStatus.values())
        binding.measureAttrView.bindStatus(currentStatus.labelRes, options, action)
        binding.tvBpm.setText(bpmValue.toString())
        HeartRateLevels.highlight(currentStatus, bpmValue, HeartRateLevels.levelsFor(currentStatus))
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.resultLiveData.observe(this, ChangeObserver(this, 1))
        viewModel.stateLiveData.observe(this, RecordDeletedObserver(this, 1))
    }

    override fun initView(bundle: Bundle?) {
        // -1 marks an absent BPM or cid. A new record needs a BPM and an edit needs a cid; with
        // neither, the screen closes at once.
        val bpm = intent.getIntExtra("extra_key_bpm_value", -1)
        hrvValue = intent.getDoubleExtra("extra_key_hrv_value", 0.0)
        val cid = intent.getLongExtra("extra_key_cid", -1)
        isEditing = cid != -1L
        if (bpm == -1 && cid == -1L) {
            finish()
            return
        }

        (intent.getSerializableExtra("extra_key_from") as? Source)?.let { fromSource = it }
        if (isEditing) {
            Analytics.logEventWithParam("HR_EditePage_Show", "From" to fromSource.label)
        } else {
            Analytics.logEvent("HR_MeasureResult_Show", false)
        }

        lifecycleScope.launch {
            // When both extras are set, this branch wins: cid is never loaded here, while
            // isEditing stays true.
            val entity = if (bpm != -1) {
                setTitleText(getString(R.string.App_newrecord))
                bpmValue = bpm
                currentStatus = HeartRateStatus.SITTING
                null
            } else {
                setTitleText(getString(R.string.App_Edite))
                setRightAction(getString(R.string.App_Delete), DeleteClickAction(this@HeartRateRecordDetailsActivity,cid))
                // Loads the record off the main thread; a missing record finishes the screen
                // before any view is bound.
                val entity = withContext(Dispatchers.IO){
                    viewModel.loadRecord(cid)
                }
                if (entity == null){
                    finish()
                    return@launch
                }
                bpmValue = entity.bmpValue
                hrvValue = entity.hrv.toDouble()
                // A stored bmpStatus that matches no HeartRateStatus finishes the screen instead
                // of showing it.
                currentStatus = HeartRateStatus.values().firstOrNull{it.bmpStatus == entity.bmpStatus} ?: return@launch finish()
                // Set only here, so the unsaved-change check covers status edits on existing
                // records alone.
                originalStatus = currentStatus
                entity
            }
            binding.measureAttrView.setup()
            // New records take the current time and edits keep the stored timestamp. The picker
            // callback writes later changes back to viewModel.addTime.
            viewModel.addTime = entity?.addTimeStamp ?: System.currentTimeMillis()
            binding.measureAttrView.bindTime(viewModel.addTime, { viewModel.addTime = it }, {})
            binding.tvSave.setDebouncedClick {
                val eventName = if (isEditing) "HR_EditePage_Save_Click" else "HR_MeasureResult_Save_Click"
                Analytics.logEvent(eventName, false)
                // cid is -1 for new records and is passed to SaveRecordAction unchanged.
                performAction(this@HeartRateRecordDetailsActivity, "HeartRate_Save", SaveRecordAction(this@HeartRateRecordDetailsActivity, cid))
            }
            AdManager.showBanner(binding.bannerAd,"HeartRate_Bottom", HeartRateRecordDetailsStateListener(this@HeartRateRecordDetailsActivity))
            setupStatusPicker()
        }
    }

    override fun onBackPressed() {
        val initial = originalStatus
        // Example: a record loaded as SITTING and switched to another status shows the dialog.
        // Switching it back to SITTING goes straight to DefaultBackAction.
        if (initial != null && currentStatus != initial) {
            val builder = CommonTipDialog.Builder(R.string.App_EditeDialoge_Title, R.string.App_EditeDialoge_Content, null)
            builder.setConfirmButton(R.string.App_EditeDialoge_Confirm){
                performAction(this@HeartRateRecordDetailsActivity, "HeartRate_Back", DefaultBackAction(this@HeartRateRecordDetailsActivity))
            }
            // Cancel runs no action, so the screen stays open.
            builder.setCloseButton(R.string.App_EditeDialoge_Cancle, EmptyAction)
            builder.show(supportFragmentManager)
        } else {
            performAction(this, "HeartRate_Back", DefaultBackAction(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AdManager.release("HeartRate_Bottom")
    }

    /** Runs the default back handling, skipping the unsaved-change check. */
    fun performDefaultBack() {
        super.onBackPressed()
    }

    object EmptyAction : () -> Unit{
        override fun invoke() = Unit
    }

    companion object Launcher {
        /**
         * @param source 入口来源，用于 `HR_EditePage_Show` 事件 From 参数
         */
        fun start(activity: AppCompatActivity, cid: Long, source: Source) {
            // Puts no BPM extra, so the screen opens in edit mode and loads the record by cid.
            activity.startActivity(
                Intent(activity, HeartRateRecordDetailsActivity::class.java)
                    .putExtra("extra_key_cid", cid)
                    .putExtra("extra_key_from", source)
            )
        }
    }
}
