/*
 * Shows a blood glucose measurement result by filling in the hooks of MeasureResultActivity: ad
 * position strings, lock checks, chart loading and click handlers. resolveArguments parses the
 * measured entity from the extras, and showResult classifies it with BloodGlucoseLevels, draws the
 * level progress bar and article text, and then loads the record list. showResult fills no result
 * views unless resolveArguments has already produced an entity. onRefresh stores in MMKV when the
 * article for the current category was shown and the next unlock position, then redraws the
 * article in full.
 */
package com.obvivex.ui.activity.result

import app.analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obvivex.db.entity.BloodGlucoseEntity
import com.obvivex.ui.activity.bloodglucose.BloodGlucoseHistoryActivity
import com.obvivex.ui.activity.bloodglucose.BloodGlucoseRecordActivity
import com.obvivex.ui.activity.bloodglucose.BloodGlucoseRecordDetailsActivity
import com.obvivex.ui.viewmodel.BloodGlucoseRecordDetailsModel
import com.obvivex.ui.viewmodel.BloodGlucoseRecordModel
import com.obvivex.ui.viewmodel.ScienceViewModel
import com.tencent.mmkv.MMKV
import json.GsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tb.BloodGlucoseLevels
import measure.MeasureSource
import settings.AppSettings
import storage.KvStore
import agent.TimeUtil
import kotlin.math.min

/**
 * 血糖测量结果页面
 */
class SugarResultActivity : MeasureResultActivity() {

    /**
     * Supplies the unlock position for a result, which selects the article paragraph to show.
     */
    private val detailsModel: BloodGlucoseRecordDetailsModel = BloodGlucoseRecordDetailsModel()
    private var entity: BloodGlucoseEntity? = null
    /**
     * Set only in showResult; updateResultViews and onRefresh read it, and updateResultViews
     * dereferences it with !!, so it must run after showResult has set it.
     */
    private var result: BloodGlucoseLevels.ResultInfo? = null

    private val recordModel: BloodGlucoseRecordModel by lazy {
        BloodGlucoseRecordModel().apply {
            recordListData.observe(this@SugarResultActivity, {
            })
        }
    }

    /**
     * Runs at construction, so the level tables are ready before showResult reads levelColors and
     * calls getResult.
     */
    init {
        BloodGlucoseLevels.init()
    }

    override fun getBannerAdPosition(): String = "BloodSugar_Result"
    override fun getViewModelConfig(): ScienceViewModel.ScienceType {
        return ScienceViewModel.ScienceType.BloodSugar
    }

    override fun getSupplementAdPosition(): String {
        return "Result_Supplement_BS"
    }

    override fun getMedicineAdPosition(): String {
        return "Result_MedicineR_BS"
    }

    override fun getMedicineRemindAdPosition(): String {
        return "Result_Records_BS"
    }

    override fun getIndexAdPosition(): String {
        return "BloodSugar_Result"
    }

    override fun getChartAdPosition(): String {
        return "Result_Index_BS"
    }

    override fun getMeasureResultAdPosition(): String {
        return "Result_MesureR_BS"
    }

    override fun getDefaultAdPosition(): String {
        return "Trend_Result_BS"
    }

    override fun getMeasureType(): MeasureSource {
        return MeasureSource.Sugar
    }

    override fun resolveArguments(bundle: Bundle?): Bundle? {
        val extras: Bundle? = super.resolveArguments(bundle)
        // Entity arrives as JSON under "key_data". If this leaves it null, showResult skips all
        // result views and only logs the show event.
        entity = GsonParser.getInstance()
            .fromJson(extras?.getString("key_data"), BloodGlucoseEntity::class.java)
        return extras
    }

    override fun isMaskVisible(): Boolean {
        // The mask is shown only when the index lock is enabled and the sugar index ad has not
        // been watched.
        return !AppSettings.isIndexWatchAdSugar && AppSettings.isIndexLockEnabled
    }

    override fun isChartLocked(): Boolean {
        // Returns true for premium users or when the index lock is disabled.
        return AppSettings.isPremium || !AppSettings.isIndexLockEnabled
    }

    override fun onDataReady() {
        // The second argument is true only for non-premium users while the index lock is enabled.
        recordModel.loadRecords(null, !AppSettings.isPremium && AppSettings.isIndexLockEnabled, false)
    }

    override fun loadIndexData(updateTime: Boolean) {
        // Passing false marks the sugar index ad as watched, both in AppSettings and in MMKV, and
        // passing true clears the mark; a failed MMKV write is only printed.
        AppSettings.isIndexWatchAdSugar = !updateTime
        try {
            (KvStore.mmkv ?: MMKV.defaultMMKV()).encode("key_index_is_watch_ad_sugar", !updateTime)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 刷新图表
        lifecycleScope.launch(Dispatchers.IO) {
            val config = BloodGlucoseLevels.queryIndexData(updateTime)
            withContext(Dispatchers.Main) {
                bindChartData(config)
            }
        }
    }

    override fun showResult(bundle: Bundle?) {
        super.showResult(bundle)
        val vb = mViewBind
        entity?.let { bean ->
            result =
                BloodGlucoseLevels.getResult(bean.bloodGlucoseStatus, bean.bloodGlucoseValue)

            val bloodGlucoseValues = BloodGlucoseLevels.levelColors
            val sumCount = bloodGlucoseValues.size
            val valueList = mutableListOf<Int>()
            // Integer division gives equal segment ends, and the last one is then forced to 100.
            // With 4 levels the step is 25, giving [25, 50, 75, 100]; with 3 levels the step is
            // 33, and [33, 66, 99] becomes [33, 66, 100].
            val stepProgress = 100 / sumCount

            bloodGlucoseValues.forEachIndexed { index, _ ->
                valueList.add(stepProgress * (index + 1))
            }

            valueList.removeLast()
            valueList.add(100)

            // The marker sits in the middle of its level's segment. With 4 levels half a segment
            // is 12, so level 0 gives 12 and level 2 gives 12 + 50 = 62.
            val progressValue = if (result!!.result.levelIndex == 0) {
                100 / (sumCount * 2)
            } else {
                (100 / (sumCount * 2)) + valueList[result!!.result.levelIndex - 1]
            }

            vb.progressView.setData(
                bloodGlucoseValues,
                valueList,
                progressValue,
                getString(result!!.result.nameRes),
            )

            // A value of 0 hides the progress marker.
            vb.progressView.setShowProgress(bean.bloodGlucoseValue != 0f)
            vb.tvArticle.maxLines =
                if (bean.bloodGlucoseValue == 0f) 100 else 2

            updateResultViews(false)
            onDataReady()
        }
        Analytics.logEvent2("BS_Result_Show", false)
    }

    /**
     * 更新结果视图
     */
    private fun updateResultViews(showIndexDescWholly: Boolean) {
        // The unlock level picks the paragraph, capped at the last one. The text collapses to 2
        // lines while later paragraphs remain, unless showIndexDescWholly is true. With 3
        // paragraphs, level 1 shows paragraph 1 in 2 lines, and level 5 shows paragraph 2 in up to
        // 100 lines.
        val level = detailsModel.getUnlockPosition(result!!.result)
        mViewBind.let { vb ->
            vb.tvHeadline.setText(result!!.result.title)
            vb.tvArticle.setText(result!!.result.articleContent[min(level, result!!.result.articleContent.size - 1)])
            vb.tvArticle.maxLines =
                if (level < result!!.result.articleContent.size - 1 && !showIndexDescWholly) 2 else 100
        }
    }

    override fun onPauseHook() {
        AppSettings.refreshState()
    }

    override fun onPostInit() {
        // Replaces this screen with the glucose record screen.
        startActivity(Intent(this, BloodGlucoseRecordActivity::class.java))
        finish()
    }

    override fun onHistoryClick() {
        val intent = Intent(this, BloodGlucoseHistoryActivity::class.java)
        intent.putExtra("extra_key_from", BloodGlucoseHistoryActivity.FromSource.MeasureResult)
        startActivity(intent)
    }

    override fun onAddClick() {
        Analytics.logEvent2("BS_Result_Add_Click", false)
        val intent = Intent(this, BloodGlucoseRecordDetailsActivity::class.java)
        intent.putExtra(BloodGlucoseRecordDetailsActivity.EXTRA_KEY_FROM, BloodGlucoseRecordDetailsActivity.PageSource.Result)
        startActivity(intent)
        // Finishing removes the result screen from the back stack, so returning from the add
        // screen does not land here.
        finish()
    }

    override fun onRefresh() {
        result?.let {
            // The position is read before anything is saved, so the value stored below is the
            // shown position plus one.
            val current = detailsModel.getUnlockPosition(it.result)
            val time = TimeUtil.now()
            // 存库
            when (it.result) {
                BloodGlucoseLevels.BloodGlucoseResult.Low -> try {
                    (KvStore.mmkv ?: MMKV.defaultMMKV()).encode(
                        "key_last_show_blood_glucose_low_article_time", time
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                BloodGlucoseLevels.BloodGlucoseResult.Normal -> try {
                    (KvStore.mmkv ?: MMKV.defaultMMKV()).encode(
                        "key_last_show_blood_glucose_nor_article_time", time
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                BloodGlucoseLevels.BloodGlucoseResult.PreDiabetes -> try {
                    (KvStore.mmkv ?: MMKV.defaultMMKV()).encode(
                        "key_last_show_blood_glucose_pre_article_time", time
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                BloodGlucoseLevels.BloodGlucoseResult.Diabetes -> try {
                    (KvStore.mmkv ?: MMKV.defaultMMKV()).encode(
                        "key_last_show_blood_glucose_diabetes_article_time", time
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                else -> {}
            }
            // The next unlock position is stored under a key made from the result's tag. Unlike
            // the time writes above, this write goes to the default MMKV instance and not to
            // KvStore.mmkv.
            val key =
                "key_last_sugar_science_unlock_position_${it.result.tag}"
            try {
                MMKV.defaultMMKV().encode(key, current + 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Hides the explain view, then redraws with showIndexDescWholly set to true so the
            // article can expand to 100 lines.
            mViewBind.tvViewExplain.visibility = View.GONE
            // 更新View
            updateResultViews(true)
        }
    }
}
