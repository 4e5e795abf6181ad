/*
 * Drives a measurement result screen whose content comes from subclass overrides: ad placement
 * keys, the science list source, mask and lock state, and click callbacks. initView wires the
 * banner, the clicks, the optional science list and two native ad slots. Those slots are requested
 * from scroll and pre-draw callbacks only while their container is on screen, and each container's
 * view tag records whether a request was made. onResume rebuilds the reminder card from the stored
 * notice times for getMeasureType(), and bindChartData fills the high, normal and low breakdown.
 * Back navigation shows an interstitial and finishes in the ad's failure or close callback.
 */
package com.obvivex.ui.activity.result

import adcallback.AdListener2
import ads.AdManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.ads.base.model.NativeViewType
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivityMeasureResultBinding
import com.obvivex.databinding.ItemResultMeasureRemindBinding
import com.obvivex.model.NoticeTime
import com.obvivex.ui.adapter.ScienceAdapter
import com.obvivex.ui.base.ToolbarActivity
import com.obvivex.ui.viewmodel.ScienceViewModel
import gd.DateFormatter
import util.DensityUtil
import kotlinx.coroutines.launch
import logging.Logger
import measure.MeasureSource
import measure.MeasureStatistics
import notice.NoticeStateHolder
import settings.AppSettings
import app.loading.ViewPulseAnimations
import java.util.Date
import kotlin.math.abs

open class MeasureResultActivity : ToolbarActivity<BaseViewModel, ActivityMeasureResultBinding>() {

    open fun getViewModelConfig(): ScienceViewModel.Config = TODO("Not yet implemented")
    /**
     * Subclass hooks: placement keys, the measure type, lock and mask state, and callbacks that
     * initView, onResume and the click handlers invoke.
     */
    open fun getMeasureResultAdPosition(): String = "Result_MesureR_BP"
    open fun getBannerAdPosition(): String = ""
    open fun getMedicineRemindAdPosition(): String = "Result_MedicineR_BP"
    open fun getIndexAdPosition(): String = ""
    open fun getChartAdPosition(): String = ""
    open fun getDefaultAdPosition(): String = ""
    open fun getMeasureType(): MeasureSource = MeasureSource.Pressure

    open fun isChartLocked(): Boolean = false
    open fun isMaskVisible(): Boolean = TODO("Not yet implemented")
    open fun onDataReady() {}
    /**
     * By default the visible flag is passed straight on as the locked flag, so a visible mask
     * means locked index data.
     */
    open fun updateMaskState(visible: Boolean) = loadIndexData(visible)
    open fun loadIndexData(locked: Boolean) {}
    open fun showResult(bundle: Bundle?) {}
    open fun recordResultShown() {}
    open fun onPauseHook() {}
    open fun onRefresh() {}
    /**
     * Saved state wins over the intent extras; initView discards the returned bundle.
     */
    open fun resolveArguments(savedInstanceState: Bundle?): Bundle? = savedInstanceState ?: intent.extras
    open fun onAddClick() {}
    open fun onPostInit() {}
    open fun onHistoryClick() {}
    open fun onRemindClick() {}

    /**
     * Each count becomes a percentage of total, then the three are renormalised to fractions.
     * Example: total 8 with high 2, normal 5, low 1 gives 25, 62.5 and 12.5, which sum to 100, so
     * the proportions are 0.25, 0.625 and 0.125.
     */
    fun bindChartData(data: MeasureStatistics) {
        val binding = mViewBind.viewIndex.viewContent
        val chartView = binding.circleScale
        val highRatio = if (data.total == 0) 0f else (data.highCount.toFloat() / data.total.toFloat()) * 100f
        val normalRatio = if (data.total == 0) 0f else (data.normalCount.toFloat() / data.total.toFloat()) * 100f
        val lowRatio = if (data.total == 0) 0f else (data.lowCount.toFloat() / data.total.toFloat()) * 100f
        // When total is 0 every ratio is 0, and the fallback divisor of 1 keeps the proportions at
        // 0 instead of dividing by zero.
        val totalRatio = (highRatio + normalRatio + lowRatio).takeIf { it > 0f } ?: 1f
        chartView.highProportion = highRatio / totalRatio
        chartView.normalProportion = normalRatio / totalRatio
        chartView.lowProportion = lowRatio / totalRatio
        chartView.invalidate()

        val aboveString = String.format("%.1f", if (data.total == 0) 0f else (data.highCount.toFloat() / data.total.toFloat()) * 100f)
        // One decimal is kept, and a trailing ".0" is dropped, so "25.0" shows as "25" while
        // "62.5" stays as it is.
        val aboveFinal = aboveString.replace(".0", "")
        binding.tvHighPercent.text = getString(R.string.App_High1) + " " + aboveFinal + "%"
        binding.tvHighCount.text = data.highCount.toString()

        val normalString = String.format("%.1f", if (data.total == 0) 0f else (data.normalCount.toFloat() / data.total.toFloat()) * 100f)
        val normalFinal = normalString.replace(".0", "")
        binding.tvNormalPercent.text = getString(R.string.App_normal) + " " + normalFinal + "%"
        binding.tvNormalCount.text = data.normalCount.toString()

        val belowString = String.format("%.1f", if (data.total == 0) 0f else 100f * (data.lowCount.toFloat() / data.total.toFloat()))
        val belowFinal = belowString.replace(".0", "")
        binding.tvLowPercent.text = getString(R.string.App_low1) + " " + belowFinal + "%"
        binding.tvLowCount.text = data.lowCount.toString()

        binding.tvTotal.text = data.total.toString()
    }
    /**
     * Placement used by showAdThen for the interstitial shown on back navigation.
     */
    open fun getSupplementAdPosition(): String = "Result_Supplement_BP"
    open fun getMedicineAdPosition(): String = "Result_MedicineR_BP"

    /**
     * The adapter and spacing are attached to the list on first access. initView makes that access
     * only when science content is enabled.
     */
    private val mAdapter: ScienceAdapter by lazy {
        ScienceAdapter("Science_Result_List_").apply {
            mViewBind.recyclerScience.adapter = this
            val spacingHorizontal = DensityUtil.dp2px(this@MeasureResultActivity, 12)
            // With 12dp as the base, items get 6dp above and below (12dp between rows) and 12dp
            // left and right.
            mViewBind.recyclerScience.addItemDecoration(ItemSpacingDecoration(spacingHorizontal / 2, spacingHorizontal))
            // The click is forwarded with this activity as context and the clicked position.
            setOnItemClickListener { _, _, position ->
                openItem(this@MeasureResultActivity, position)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        resolveArguments(savedInstanceState)
        setToolbarTitle(getString(R.string.App_Result_Page))

        with(mViewBind) {
            // A failed banner load removes the container, so no empty slot is left.
            AdManager.showBanner(bannerAd, getBannerAdPosition(), object : AdListener2() {
                override fun onAdLoadFailed() {
                    bannerAd.visibility = View.GONE
                }
            })

            // vTop height is (screen width − 72dp) × 0.55; for example, a 1080px screen at density
            // 3 gives (1080 − 216) × 0.55 ≈ 475px. viewSw can be null, and every use of it is
            // null-safe.
            viewSw?.run { vTop.apply { layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = ((DensityUtil.getScreenWidth(this@MeasureResultActivity) - DensityUtil.dp2px(this@MeasureResultActivity, 72)) * 0.55F).toInt()
            } } }
            viewSw?.tvMeasure?.run { ViewPulseAnimations.onClick(this) { finish() } }
            viewSw?.groupNormal?.visibility = if (isChartLocked()) View.GONE else View.VISIBLE
            viewSw?.clChat?.run { ViewPulseAnimations.onClick(this) { onHistoryClick() } }

            tvViewExplain.run { ViewPulseAnimations.onClick(this) { onRefresh() } }

            // isMaskVisible() is read here and again on the next line, so it must return the same
            // value both times or the loaded data and the visible mask disagree.
            updateMaskState(isMaskVisible())

            viewIndex.groupMask.visibility = if (isMaskVisible()) View.VISIBLE else View.GONE
            // Without the mask the content drops its padding and sits flush.
            if (viewIndex.groupMask.visibility != View.VISIBLE) {
                viewIndex.viewContent.root.setPadding(0, 0, 0, 0)
            }

            viewIndex.tvViewChart.run { ViewPulseAnimations.onClick(this) { viewScroll.smoothScrollTo(0, 0) } }
            viewIndex.clLock.run {
                // Unlocking reports an unlocked state to the subclass first and only then hides
                // the mask.
                ViewPulseAnimations.onClick(this) {
                    updateMaskState(false)
                    viewIndex.groupMask.visibility = View.GONE
                }
            }

            if (!AppSettings.isScienceEnabled) {
                recyclerScience.visibility = View.GONE
            } else {
                // onDataReady runs only after the list has been set; the coroutine is cancelled
                // with the activity's lifecycle.
                lifecycleScope.launch {
                    adapter.setList(getViewModelConfig().loadList())
                    onDataReady()
                }
            }

            // Native ads are only requested once their container scrolls into view
            viewScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                loadChartAd()
                loadIndexAd()
            })
            // Scroll events fire only on movement, so this pre-draw pass requests ads whose
            // containers are already on screen in the first frame.
            viewScroll.doOnPreDraw {
                loadChartAd()
                loadIndexAd()
            }

            val takeRemindRoot = viewTakeRemind.root
            getMeasureType()
            takeRemindRoot.visibility = View.GONE
            if (viewTakeRemind.root.visibility == View.VISIBLE) {
                viewTakeRemind.lbTakeRemind.reminderCard.run {
                    attach(supportFragmentManager, this@MeasureResultActivity) { onDataReady() }
                }
                viewTakeRemind.lbTakeRemind.reminderCard.run { findViewById<View>(R.id.iv_right).visibility = View.VISIBLE; findViewById<View>(R.id.tv_right).visibility = View.GONE }
            }

            // The card title, the reminder row, the toolbar icon and the measure-remind card all
            // lead to onRemindClick().
            viewTakeRemind.tvTitle.run { ViewPulseAnimations.onClick(this) { onRemindClick() } }
            viewTakeRemind.lbTakeRemind.reminderCard.run { findViewById<View>(R.id.ll_medication_reminder).run { ViewPulseAnimations.onClick(this) { onRemindClick() } } }

            // Tapping the more-records row calls onPostInit(), despite that hook's name.
            viewMoreRecord.root.run { ViewPulseAnimations.onClick(this) { onPostInit() } }
            tvAdd.run { ViewPulseAnimations.onClick(this) { onAddClick() } }
        }
        setRightIcon(R.drawable.svg_timely) { onRemindClick() }
        // The result is shown after the view is wired; showResult receives savedInstanceState
        // itself, not the bundle from resolveArguments.
        recordResultShown()
        showResult(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        onPauseHook()
    }

    /**
     * The card is rebuilt on every resume so that reminder changes show up on return. Enabled
     * times are compared as minutes of the day. Those at or after now count as today's, earlier
     * ones as tomorrow's, and at most two rows are shown. Example at 14:30 with 08:00, 09:00 and
     * 15:00 enabled: the rows are "15:00" and "Tomorrow 08:00".
     */
    final override fun onResume() {
        super.onResume()
        val data = NoticeStateHolder.getNoticeTimes(getMeasureType())
        Logger.d("initMeasureRemind $data")
        val binding = mViewBind.viewMeasureRemind
        val resultData = arrayListOf<NoticeTime>()
        val nextData = arrayListOf<NoticeTime>()
        val currentHour = DateFormatter.getHour(Date(System.currentTimeMillis()))
        val currentMinute = DateFormatter.getMinute(Date(System.currentTimeMillis()))
        // distinct relies on NoticeTime equality and is applied only to the upcoming list, not to
        // the tomorrow list built below.
        data.sortedBy { DateFormatter.getHour(Date(it.time)) * 60 + DateFormatter.getMinute(Date(it.time)) }.distinct().forEach {
            if (it.switch) {
                val hour = abs(DateFormatter.getHour(Date(it.time)))
                val minute = abs(DateFormatter.getMinute(Date(it.time)))
                // A reminder set to the current minute still counts as upcoming today.
                if (hour > currentHour || (hour == currentHour && minute >= currentMinute)) {
                    Logger.d("hour:$hour nowHour:$currentHour")
                    resultData.add(it)
                }
            }
        }
        data.sortedBy { DateFormatter.getHour(Date(it.time)) * 60 + DateFormatter.getMinute(Date(it.time)) }.forEach {
            if (it.switch) {
                val hour = abs(DateFormatter.getHour(Date(it.time)))
                val minute = abs(DateFormatter.getMinute(Date(it.time)))
                if (hour < currentHour || (hour == currentHour && minute < currentMinute)) {
                    Logger.d("hour:$hour nowHour:$currentHour")
                    nextData.add(it)
                }
            }
        }
        // The card is hidden when no reminder is enabled; removeAllViews stops rows from earlier
        // resumes from accumulating.
        binding.llTime.isVisible = nextData.isNotEmpty() || resultData.isNotEmpty()
        binding.llTime.removeAllViews()
        if (binding.llTime.isVisible) {
            val list = if (resultData.isNotEmpty()) {
                // Only the two earliest upcoming times are kept, since the card holds at most two
                // rows.
                resultData.subList(0, if (2 > resultData.size) resultData.size else 2)
            } else {
                arrayListOf()
            }
            if (list.size > 1) {
                list.sortWith { o1, o2 ->

                    return@sortWith DateFormatter.getHour(Date(o1.time)) * 60 + DateFormatter.getMinute(
                        Date(o1.time)
                    ) - (DateFormatter.getHour(Date(o2.time)) * 60 + DateFormatter.getMinute(
                        Date(o2.time)
                    ))
                }
            }

            list.forEach {
                val hour = DateFormatter.getHour(Date(it.time))
                val minute = DateFormatter.getMinute(Date(it.time))
                val time: Int = hour * 60 + minute

                // Each row is inflated without a parent and then appended to llTime.
                val row = ItemResultMeasureRemindBinding.inflate(layoutInflater)
                row.labelView.setBackgroundColor(
                    if (time < currentHour * 60 + currentMinute) {
                        resources.getColor(R.color.t4)
                    } else {
                        Color.parseColor("#18AC00")
                    }
                )
                // Times are shown in 24-hour form.
                row.tvTime.text = DateFormatter.format(it.time, "HH:mm")
                binding.llTime.addView(row.root)
            }
            Logger.d("tomorrow:$nextData ")
            nextData.sortedBy { DateFormatter.getHour(Date(it.time)) * 60 + DateFormatter.getMinute(Date(it.time)) }.forEach {
                // Tomorrow's times fill only the slots that today's rows left, so the card never
                // exceeds two rows.
                if (binding.llTime.childCount < 2) {
                    val hour = DateFormatter.getHour(Date(it.time))
                    val row = ItemResultMeasureRemindBinding.inflate(layoutInflater)
                    // Tomorrow's rows always use the green label.
                    row.labelView.setBackgroundColor(Color.parseColor("#18AC00"))
                    Logger.d("hour:$hour ")
                    row.tvTime.text =
                        "${getString(R.string.App_Date_Tomorrow_Full)} ${
                            DateFormatter.format(
                                it.time,
                                "HH:mm"
                            )
                        }"
                    binding.llTime.addView(row.root)
                }
            }
        }

        // The click handler is set again on each resume and makes the whole card open reminders.
        binding.root.run { ViewPulseAnimations.onClick(this) { onRemindClick() } }
    }

    /**
     * The first read creates the lazy adapter and attaches it to the list.
     */
    val adapter: ScienceAdapter
        get() = mAdapter

    final override fun onBackPressed() {
        // Back does not call super; the activity finishes only when the interstitial reports
        // failure or closing, and any exception from finish() is swallowed.
        showAdThen { try { finish() } catch (e: Exception) {} }
    }

    final override fun isFullScreen(): Boolean = false

    /**
     * Requests the index native ad at most once per visible stretch. The tag is true while a
     * request made during the current visibility is in effect, and it is reset to false when the
     * container leaves the screen. The check passes when any part of the container is visible.
     */
    fun loadIndexAd() {
        val visRect = Rect()
        val scroll = mViewBind.viewScroll
        scroll.getHitRect(visRect)
        if (mViewBind.viewAd2.root.getLocalVisibleRect(visRect)) {
            // An already tagged container returns at once. If native loading is not allowed, a
            // request still goes out, but only while the placeholder is showing.
            if (mViewBind.viewAd2.root.tag == true || !AdManager.canLoadNative()) {
                if (mViewBind.viewAd2.root.tag == true) return
                if (mViewBind.viewAd2.placeholderAd.root.visibility != View.VISIBLE) return
            }
            mViewBind.viewAd2.root.tag = true
            AdManager.showNative(mViewBind.viewAd2.rlAd, NativeViewType.Native7_2, "Result_Index_Below", object : AdListener2() {
                override fun onAdLoadFailed() {
                    // A failure hides the whole slot, while a shown ad only hides the placeholder.
                    mViewBind.viewAd2.root.visibility = View.GONE
                }

                override fun onAdShow(platform: Platform, showType: ShowType, revenue: Double) {
                    mViewBind.viewAd2.placeholderAd.root.visibility = View.GONE
                }
            })
        } else {
            mViewBind.viewAd2.root.tag = false
        }
    }

    /**
     * Same visibility and tag gating as loadIndexAd, applied to the chart slot with its own
     * placement and native layout.
     */
    fun loadChartAd() {
        val rect = Rect()
        val scroll = mViewBind.viewScroll
        scroll.getHitRect(rect)
        if (mViewBind.viewAd.root.getLocalVisibleRect(rect)) {
            if (mViewBind.viewAd.root.tag == true || !AdManager.canLoadNative()) {
                if (mViewBind.viewAd.root.tag == true) return
                if (mViewBind.viewAd.placeholderAd.root.visibility != View.VISIBLE) return
            }
            mViewBind.viewAd.root.tag = true
            val adContainer = mViewBind.viewAd.rlAd
            AdManager.showNative(adContainer, NativeViewType.Native2, getChartAdPosition(), object : AdListener2() {
                override fun onAdShow(platform: Platform, showType: ShowType, revenue: Double) {
                    mViewBind.viewAd.placeholderAd.root.visibility = View.GONE
                }

                override fun onAdLoadFailed() {
                    mViewBind.viewAd.root.visibility = View.GONE
                }
            })
        } else {
            mViewBind.viewAd.root.tag = false
        }
    }

    fun showAdThen(action: (() -> Unit)?) {
        // With a null action the interstitial is shown and nothing runs afterwards.
        AdManager.showInterstitial(this, getSupplementAdPosition(), AdCompletionListener(action))
    }

    companion object
}
