/*
 * Shows a blood pressure measurement result on top of the shared measure-result screen.
 * resolveArguments turns the "key_data" JSON extra into entity; showResult then judges its level,
 * draws the progress bar, picks a science article page and calls onDataReady, which loads chart
 * data through the lazily created view model. onRefresh reveals the next article page and stores
 * the reached position and time under keys built from the level's maxValue. Ad-related flags in
 * AppSettings drive the mask, the chart lock and the arguments passed to the data loads.
 */
package com.obvivex.ui.activity.result

import app.analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obvivex.db.entity.BloodPressureEntity
import com.obvivex.ui.activity.pressure.AddPressureActivity
import com.obvivex.ui.activity.pressure.PressureHistoryActivity
import com.obvivex.ui.activity.pressure.PressureRecordActivity
import com.obvivex.ui.viewmodel.PressureModel
import com.obvivex.ui.viewmodel.PressureViewModel
import com.obvivex.ui.viewmodel.ScienceViewModel
import com.tencent.mmkv.MMKV
import json.GsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import measure.BloodPressureJudge
import measure.MeasureSource
import observers.PressureDataObserver
import settings.AppSettings
import storage.KvStore
import utils.DimenUtils

class PressureResultActivity : MeasureResultActivity() {

    val pressureModel: PressureModel = PressureModel()
    /**
     * Created on first access, which here happens in onDataReady; the observer is registered at
     * that point with this activity as lifecycle owner.
     */
    private val pressureViewModel: PressureViewModel by lazy {
        PressureViewModel().also { vm ->
            vm.data.observe(this, PressureDataObserver(vm, this))
        }
    }
    /**
     * Assigned only in resolveArguments; while it is null, showResult skips all level-dependent
     * views and onRefresh returns at once.
     */
    var entity: BloodPressureEntity? = null

    override fun getMeasureResultAdPosition(): String = "Result_MesureR_BP"

    override fun getMedicineRemindAdPosition(): String = "Result_Records_BP"
    override fun getSupplementAdPosition(): String = "Result_Supplement_BP"
    override fun getMedicineAdPosition(): String = "Result_MedicineR_BP"
    override fun getChartAdPosition(): String = "Result_Index_BP"
    override fun getIndexAdPosition(): String = "BloodPressure_Result"
    override fun getBannerAdPosition(): String = "BloodPressure_Result"

    override fun getDefaultAdPosition(): String = "Trend_Result_BP"

    override fun onDataReady() {
        // The first argument is true only when the chart is not unlocked and ads are enabled.
        pressureViewModel.loadData(!AppSettings.chartAdUnlocked && AppSettings.adEnabled, true)
    }

    override fun onPostInit() {
        startActivity(Intent(this, PressureRecordActivity::class.java))
        finish()
    }

    override fun loadIndexData(unlocked: Boolean) {
        // Stored as the inverse of the argument: unlocked = true gives indexAdUnlocked = false, so
        // isMaskVisible returns true whenever ads are enabled.
        AppSettings.indexAdUnlocked = unlocked.not()
        // Falls back to the default MMKV instance when KvStore has none; a failed write is only
        // printed, so the background load below still runs.
        try {
            (KvStore.mmkv ?: MMKV.defaultMMKV()).encode("key_index_is_watch_ad_pressure", AppSettings.indexAdUnlocked)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Load the index data in the background, then bind it on the main thread
        lifecycleScope.launch(Dispatchers.IO) {
            val data = BloodPressureJudge.queryIndexData(unlocked)
            withContext(Dispatchers.Main) {
                bindChartData(data)
            }
        }
    }

    override fun getMeasureType(): MeasureSource = MeasureSource.Pressure

    override fun onHistoryClick() {
        DimenUtils.launchActivity(this, PressureHistoryActivity::class)
    }

    override fun getViewModelConfig(): ScienceViewModel.ScienceType = ScienceViewModel.ScienceType.Pressure

    override fun showResult(savedInstanceState: Bundle?) {
        super.showResult(savedInstanceState)
        mViewBind.apply {
            // Colors come from the judge's level map in its iteration order, one per band in
            // percents.
            progressView.colors = ArrayList(BloodPressureJudge.levelColors.values)
            progressView.percents =
                arrayListOf(10, 30, 50, 70, 90, 100)
            progressView.postInvalidate()
            this@PressureResultActivity.entity?.let {
                val result = BloodPressureJudge.judge(it)
                val level = result.first
                // Midpoint of the level range, truncated to an int. For example, minValue 30 and
                // maxValue 50 give (20 / 2) + 30 = 40.
                val rate = ((level.maxValue - level.minValue) / 2f + level.minValue).toInt()
                progressView.updateProgress(
                    rate,
                    BloodPressureJudge.getLevelColor(this@PressureResultActivity, level)
                )
                progressView.setShowProgress(true)

                val position = pressureModel.getSciencePosition(level)

                BloodPressureJudge.scienceTexts[level]?.let {
                    tvHeadline.setText(it.first)
                    // The position is clamped to the last page, so a stored position past the end
                    // still shows a valid article.
                    tvArticle.setText(it.second[minOf(position, it.second.size - 1)])
                }
                val pageCount = BloodPressureJudge.scienceTexts[level]?.second?.size ?: 0
                // On the last page, or with no texts (pageCount 0 makes the check pass for any
                // position ≥ -1), the whole article is shown and the "view explain" control is
                // hidden.
                if (position >= pageCount - 1) {
                    mViewBind.tvArticle.maxLines = 100
                    mViewBind.tvViewExplain.visibility = View.GONE
                } else {
                    mViewBind.tvArticle.maxLines = 2
                }
            }
        }
        onDataReady()
        Analytics.logEvent("BP_Result_Show", false)
    }

    override fun onRefresh() {
        val entity = entity ?: return
        val result = BloodPressureJudge.judge(entity)
        val position = pressureModel.getSciencePosition(result.first)
        BloodPressureJudge.scienceTexts[result.first]?.let {
            mViewBind.tvHeadline.setText(it.first)
            // Advances to the next page with the same clamp used in showResult.
            mViewBind.tvArticle.setText(it.second[minOf(position + 1, it.second.size - 1)])
            mViewBind.tvViewExplain.visibility = View.GONE
            mViewBind.tvArticle.maxLines = 100
        }
        // Saves position + 1 under a key unique to this level's maxValue, together with the unlock
        // time below.
        KvStore.putInt(
            StringBuilder().append("key_last_science_unlock_position_")
                .append(result.first.maxValue).toString(), position + 1, true
        )
        KvStore.putLong("key_last_science_unlock_time_" + result.first.maxValue, System.currentTimeMillis(), true)
    }

    override fun isMaskVisible(): Boolean {
        return !AppSettings.indexAdUnlocked && AppSettings.adEnabled
    }

    override fun isChartLocked(): Boolean {
        // Returns true when the chart is already unlocked or ads are disabled.
        return AppSettings.chartAdUnlocked || !AppSettings.adEnabled
    }

    override fun onAddClick() {
        Analytics.logEvent("BP_Result_Add_Click", false)
        val source = AddPressureActivity.EntrySource.Result
        val intent = Intent()
        intent.setClass(this, AddPressureActivity::class.java)
        // Tells AddPressureActivity that it was opened from the result screen.
        intent.putExtra("key_source", source)
        startActivity(intent)
        finish()
    }

    override fun resolveArguments(bundle: Bundle?): Bundle? {
        val extras = super.resolveArguments(bundle)
        val data = extras?.getString("key_data")
        // The parsed entity feeds both showResult and onRefresh. The base class's extras are
        // returned unchanged.
        entity = GsonParser.getInstance().fromJson(data, BloodPressureEntity::class.java)
        return extras
    }

    override fun onPauseHook() {
        AppSettings.refresh()
    }
}
