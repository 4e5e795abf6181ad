/*
 * Shows the result of one heart-rate measurement, passed as JSON in the launch bundle and parsed
 * in resolveArguments. showResult then maps the entity's posture code, judges the reading against
 * that posture's level bounds, draws the segmented progress bar and binds the headline and
 * article. The judged result is kept in status so that onRefresh can record article view times and
 * rebind with the full article. Record history loads at the end of showResult through a lazily
 * created model whose live data feeds a RecordObserver. The other overrides give the shared
 * MeasureResultActivity this screen's ad position names and flags read from AppSettings.
 */
package com.obvivex.ui.activity.result

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.obvivex.databinding.ActivityMeasureResultBinding
import com.obvivex.db.entity.HeartRateEntity
import com.obvivex.ui.activity.heartrate.HeartRateActivity
import com.obvivex.ui.activity.heartrate.HeartRateHistoryActivity
import com.obvivex.ui.activity.heartrate.HeartRateRecordActivity
import com.obvivex.ui.viewmodel.HeartRateRecordDetailsModel
import com.obvivex.ui.viewmodel.HeartRateRecordModel
import com.obvivex.ui.viewmodel.ScienceViewModel
import com.tencent.mmkv.MMKV
import dc.RecordObserver
import app.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tb.HeartRateLevels
import tb.HeartRateLevels.HeartRateResult
import tb.HeartRateLevels.HeartRateStatus
import measure.MeasureSource
import settings.AppSettings
import storage.KvStore
import lazyutil.LazyUtils
import json.GsonParser
import agent.TimeUtil

class HeartRateResultActivity : MeasureResultActivity() {

    private val detailsModel = HeartRateRecordDetailsModel()
    /**
     * Set in showResult; it stays null until then, and onRefresh does nothing while it is null.
     */
    private var status: HeartRateResult? = null
    private var posture: HeartRateStatus = HeartRateStatus.SITTING

    /**
     * Created on first use in onDataReady; its live data is observed with this activity as
     * lifecycle owner, so updates stop once the activity is destroyed.
     */
    private val recordModel by LazyUtils.create {
        HeartRateRecordModel().apply {
            liveData.observe(this@HeartRateResultActivity, RecordObserver(this@HeartRateResultActivity, 1))
        }
    }

    private var heartRateEntity: HeartRateEntity? = null

    /**
     * The record list screen is started first, and only then is this screen finished.
     */
    override fun onPostInit() {
        val intent = Intent(this, HeartRateRecordActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun resolveArguments(bundle: Bundle?): Bundle? {
        val result = super.resolveArguments(bundle)
        // Parses the JSON stored under key_data in the resolved bundle; if this yields null,
        // showResult closes the screen.
        heartRateEntity = GsonParser.get().fromJson(result?.getString("key_data"), HeartRateEntity::class.java)
        return result
    }

    override fun getViewModelConfig(): ScienceViewModel.ScienceType {
        return ScienceViewModel.ScienceType.Heart
    }

    override fun getSupplementAdPosition(): String {
        return "Result_Supplement_HR"
    }

    override fun getMedicineAdPosition(): String {
        return "Result_MedicineR_HR"
    }

    override fun getDefaultAdPosition(): String {
        return "Trend_Result_HR"
    }

    override fun getMeasureType(): MeasureSource {
        return MeasureSource.HeartRate
    }

    override fun getMedicineRemindAdPosition(): String {
        return "Result_Records_HR"
    }

    override fun getIndexAdPosition(): String {
        return "HeartRate_Result"
    }

    override fun getMeasureResultAdPosition(): String {
        return "Result_MesureR_HR"
    }

    override fun getBannerAdPosition(): String {
        return "HeartRate_Result"
    }

    override fun getChartAdPosition(): String {
        return "Result_Index_HR"
    }

    override fun recordResultShown() {
        AppSettings.markHeartRateResultShown()
    }

    override fun isMaskVisible(): Boolean {
        return !AppSettings.isHeartWatchAd && AppSettings.isAdEnabled
    }

    override fun isChartLocked(): Boolean {
        return AppSettings.isChartUnlocked || !AppSettings.isAdEnabled
    }

    override fun onDataReady() {
        // Asks for the first page of eight records with no start time; isPaid is true only when
        // the chart is not unlocked and ads are enabled.
        recordModel.loadData(
            startTime = null,
            limit = 8,
            isPaid = !AppSettings.isChartUnlocked && AppSettings.isAdEnabled,
            isLoadMore = false
        )
    }

    override fun loadIndexData(isUnlocked: Boolean) {
        // The watch-ad flag is the inverse of isUnlocked and is set in memory and in MMKV; a
        // failed write is only printed, so the in-memory flag still changes.
        AppSettings.isHeartWatchAd = !isUnlocked
        try {
            (KvStore.mmkv ?: MMKV.defaultMMKV()).encode("key_index_is_watch_ad_heart", AppSettings.isHeartWatchAd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Index data is built on the IO dispatcher and bound on Main, because views may only be
        // touched on the main thread; lifecycleScope cancels the work if the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            val indexData = HeartRateLevels.loadIndexData(isUnlocked)
            withContext(Dispatchers.Main) { bindChartData(indexData) }
        }
    }

    override fun onRefresh() {
        val result = status ?: return
        val index = detailsModel.levelIndex(result)

        // Each of the seven results has its own key for the time its article was last shown; write
        // failures are printed and skipped.
        val time = TimeUtil.currentTime()

        when (result) {
            HeartRateResult.LOW -> try {
                (KvStore.mmkv ?: MMKV.defaultMMKV()).encode("key_last_show_heart_rate_low_article_time", time)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            HeartRateResult.NORMAL -> try {
                (KvStore.mmkv ?: MMKV.defaultMMKV()).encode("key_last_show_heart_rate_nor_article_time", time)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            HeartRateResult.HIGH -> try {
                (KvStore.mmkv ?: MMKV.defaultMMKV()).encode("key_last_show_heart_rate_high_article_time", time)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            HeartRateResult.EXERCISE -> try {
                (KvStore.mmkv ?: MMKV.defaultMMKV()).encode("key_last_show_heart_rate_warm_article_time", time)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            HeartRateResult.GOLD -> try {
                (KvStore.mmkv ?: MMKV.defaultMMKV()).encode("key_last_show_heart_rate_sport_gold_article_time", time)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            HeartRateResult.HIGH_STRENGTH -> try {
                (KvStore.mmkv ?: MMKV.defaultMMKV()).encode("key_last_show_heart_rate_high_strength_article_time", time)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            HeartRateResult.EXTREME_STRENGTH -> try {
                (KvStore.mmkv ?: MMKV.defaultMMKV()).encode(
                    "key_last_show_heart_rate_extreme_strength_article_time", time
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Saves the next article position for this result type, index plus one, in the default
        // MMKV instance rather than KvStore.mmkv.
        val key = "key_last_heart_science_unlock_position_" + result.type
        try {
            MMKV.defaultMMKV().encode(key, index + 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With explainCollapsed true, the whole article is shown and the view-explain button is
        // hidden.
        bindStatus(binding(), result, explainCollapsed = true)
    }

    override fun onHistoryClick() {
        val intent = Intent(this, HeartRateHistoryActivity::class.java)
        intent.putExtra("extra_key_from", HeartRateHistoryActivity.Source.MeasureResult)
        startActivity(intent)
    }

    override fun onAddClick() {
        Analytics.logEvent2("HR_Result_Add_Click", false)
        HeartRateActivity.start(this, HeartRateActivity.Source.Result)
        finish()
    }

    private fun bindStatus(
        binding: ActivityMeasureResultBinding,
        statusResult: HeartRateResult,
        explainCollapsed: Boolean
    ) {
        // The details model picks the article index, clamped to the last entry, so with three
        // articles an index of 5 shows the third.
        val article = detailsModel.levelIndex(statusResult)
        binding.tvHeadline.setText(statusResult.messageHeadline)
        binding.tvArticle.setText(statusResult.articleContent[article.coerceAtMost(statusResult.articleContent.size - 1)])

        // Text is cut to two lines with a view-explain button only when a later article exists and
        // the expanded form was not requested; in showResult, index 0 of three articles gets the
        // button and index 2 does not.
        if (article < statusResult.articleContent.size - 1 && !explainCollapsed) {
            binding.tvArticle.maxLines = 2
            binding.tvViewExplain.visibility = View.VISIBLE
        } else {
            binding.tvArticle.maxLines = 100
            binding.tvViewExplain.visibility = View.GONE
        }
    }

    override fun showResult(bundle: Bundle?) {
        super.showResult(bundle)
        val binding = binding()
        // Without a parsed entity the screen closes at once, and the show event is still logged.
        val entity = heartRateEntity ?: run {
            finish()
            Analytics.logEvent2("HR_Result_Show", false)
            return
        }

        // Maps the stored posture codes 1 to 7; any other value falls back to sitting.
        posture = when (entity.bmpStatus) {
            1 -> HeartRateStatus.SITTING
            2 -> HeartRateStatus.STANDING
            3 -> HeartRateStatus.LAYING
            4 -> HeartRateStatus.WALK
            5 -> HeartRateStatus.RUNNING
            6 -> HeartRateStatus.SWIM
            7 -> HeartRateStatus.JUMP
            else -> HeartRateStatus.SITTING
        }

        val bounds = HeartRateLevels.levelBounds(posture)

        val result = HeartRateLevels.judge(posture, entity.bmpValue, bounds)
        status = result
        val level = bounds.size
        val gradient = ArrayList<Int>()

        // Evenly spaced segment ends for the progress bar, closed at 100
        val step = 100 / level
        // With three bounds the step is 100 / 3 = 33, giving 33, 66 and 99 before the closing 100
        // is added.
        bounds.forEachIndexed { index, _ ->
            gradient.add(step * (index + 1))
        }
        gradient.sort()
        gradient.add(100)
        // Marker sits in the middle of the segment of the current level
        val index = result.levelIndex
        // The marker is placed half a segment, 100 / (level * 2), past the previous segment end;
        // with three levels, index 0 gives 16 and index 2 gives 16 + 66 = 82.
        val mid = if (index == 0) {
            100 / (level * 2)
        } else {
            100 / (level * 2) + gradient[index - 1]
        }

        // Resting postures use the low-group colors and active ones the high-group colors; the
        // when covers every posture, so it needs no else.
        val colors = when (posture) {
            HeartRateStatus.SITTING, HeartRateStatus.STANDING, HeartRateStatus.LAYING -> HeartRateLevels.lowGroupColors
            HeartRateStatus.WALK, HeartRateStatus.RUNNING, HeartRateStatus.SWIM, HeartRateStatus.JUMP -> HeartRateLevels.highGroupColors
        }

        binding.progressView.setData(
            colors,
            gradient,
            mid,
            getString(result.titleRes)
        )
        // The first bind uses the short form, and onRefresh later rebinds with the full article.
        bindStatus(binding, result, false)
        // The record load starts only after status is set and the views are bound.
        onDataReady()
        Analytics.logEvent2("HR_Result_Show", false)
    }

}
