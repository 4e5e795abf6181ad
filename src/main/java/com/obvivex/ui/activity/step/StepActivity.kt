/*
 * Shows the step-counter screen: a progress dial of current steps against the target, distance in
 * km and miles, an estimated walking time, a weekly list and a native ad. The companion start
 * checks the activity-recognition permission first and only opens the screen when it is already
 * granted, storing the caller code in a shared static that later decides back-press behaviour.
 * Once open, event-bus messages and onResume re-read StepCounter and AppSettings, redraw through
 * updateGoalView and run checkGoalComplete, which shows a completion dialog at most once per
 * calendar day.
 */
package com.obvivex.ui.activity.step

import util.ScreenUtils
import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.livedata.RecordObserver
import app.ui.livedata.ActivityObserver
import ads.AdManager
import storage.KvStore
import com.ads.base.model.NativeViewType
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.appsinnova.android.bloodsugardiary.R
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import utils.CommonUtils
import com.obvivex.databinding.ActivityStepBinding
import com.obvivex.ui.adapter.StepWeekAdapter
import com.obvivex.ui.base.BaseActivity
import com.obvivex.ui.dialog.StepPermissionGuideDialog
import com.obvivex.ui.dialog.StepTargetCompleteDialog
import com.obvivex.ui.viewmodel.StepViewModel
import app.analytics.Analytics
import navigation.openActivity
import app.loading.click
import gd.DateFormatter
import gd.toKmMile
import gd.toMileDecimal
import event.StepsUpdatedEvent
import event.TargetStepsChangedEvent
import jc.NativeAdListener
import permission.PermissionRequest
import permission.PermissionRequester
import kotlinx.coroutines.Dispatchers
import adlistener.RewardAdListener
import vb.StepCounter
import settings.AppSettings

class StepActivity : BaseActivity<StepViewModel, ActivityStepBinding>() {
    /**
     * The first access also gives rvWeek a horizontal layout manager and this adapter, so binding
     * must already be inflated by then.
     */
    val weekAdapter by lazy { StepWeekAdapter().also { adapter ->
        binding.layoutWeek.rvWeek.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.layoutWeek.rvWeek.adapter = adapter
    } }

    companion object {
        /**
         * Static, so it outlives the activity instance and holds the value from the most recent
         * start call; onBackPressed reads it.
         */
        var source = 0

        fun start(
            act: AppCompatActivity, from: Int
        ) {
            source = from
            // Without the permission the screen is not opened here: either the guide dialog is
            // shown or the system request is made, and both paths return early.
            if (!PermissionRequest.hasPermission(act, Manifest.permission.ACTIVITY_RECOGNITION)) {
                if (AppSettings.showPermissionGuide){
                    StepPermissionGuideDialog(GuideConfirmAction(act), null, null).showDialog(act.supportFragmentManager)
                    return
                }
                //没有同意过运动权限
                val permissionGroups = arrayOf(arrayOf(Manifest.permission.ACTIVITY_RECOGNITION))
                val permissions = ArrayList<String>()
                // Flattens the permission groups into one list; with the single group shown this
                // yields just ACTIVITY_RECOGNITION.
                for (group in permissionGroups) {
                    permissions.addAll(group)
                }
                val request = PermissionRequester(act)
                permissions.forEach { request.permission(it) }
                request.request(PermissionResultListener(act, from))
                return
            }
            // Reported only on the path that actually opens the screen.
            Analytics.reportNormalEvent(
                "Sum_StepsHome_Show", Pair("From", from.toString())
            )
            openActivity(act, StepActivity::class)

        }

    }
    override fun isToolbarVisible(): Boolean {
        return false
    }
    override fun observeEvents() {
        super.observeEvents()
        //监听步骤数据变化，动态更新页面
        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent(
            this, StepsUpdatedEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate
        ) { _: StepsUpdatedEvent ->
            binding.progressStep.currentValues = StepCounter.currentSteps
            updateGoalView(StepCounter.currentSteps)
            checkGoalComplete()
        }
        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent(
            this, TargetStepsChangedEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate
        ) { _: TargetStepsChangedEvent ->
            binding.progressStep.maxValues = AppSettings.targetSteps
            checkGoalComplete()

        }
        vm.weekSteps.observe(this, ActivityObserver(this, 5))
        vm.stepInsights.observe(this, RecordObserver(this, 3))

    }

    override fun initView(savedInstanceState: Bundle?) {
        Analytics.reportCoreEvent("Sum_Steps_Use")
        StepCounter.start(this)
        with(binding) {
            // top padding of the root view from the two heights given by ScreenUtils
            root.let { view ->
                if (ViewCompat.isAttachedToWindow(view)) {
                    val barHeight = ScreenUtils.getStatusBarHeight(view.context)
                    view.setPadding(
                        view.paddingLeft,
                        ScreenUtils.getTopInset(view.context, 0) + barHeight,
                        view.paddingRight,
                        view.paddingBottom
                    )
                } else {
                    // The listener is never removed, so each re-attach sets the top padding again;
                    // because the value is assigned rather than added, it does not grow.
                    view.addOnAttachStateChangeListener(
                        object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {
                                val barHeight = ScreenUtils.getStatusBarHeight(v.context)
                                v.setPadding(
                                    v.paddingLeft,
                                    ScreenUtils.getTopInset(v.context, 0) + barHeight,
                                    v.paddingRight,
                                    v.paddingBottom
                                )
                            }

                            override fun onViewDetachedFromWindow(v: View) {
                            }

                        }
                    )
                }
            }

            tvTitle.text = getString(R.string.App_StepCounter)
            ivToolbarBack.click { onBackPressed() }
            //仪表盘
            progressStep.maxValues = AppSettings.targetSteps
            progressStep.currentValues = StepCounter.currentSteps
            layoutStepData.tvDetailStep.text = getString(R.string.App_Step3)
            layoutStepData.tvDetailKm.text = getString(R.string.App_Step4)
            updateGoalView(StepCounter.currentSteps)
            // Called after the dial and text are set, so the ad request does not hold up the step
            // figures.
            AdManager.showNativeAd(
                viewAd.rlAd, NativeViewType.Native2_Step,
                "Step", NativeAdListener(this)
            )
            //设置步数目标
            ivSet.click {
                openActivity(this@StepActivity, StepSetActivity::class)
            }

        }
    }
    fun checkGoalComplete() {
        if (StepCounter.currentSteps >= AppSettings.targetSteps) {
            //对比日期 一天只弹一次
            val lastShownTime = KvStore.getLong("StepTargetCompleteDialog_Time", false)
            if ( DateFormatter.isSameDay(System.currentTimeMillis(), lastShownTime ) ) {
                return
            }
            // Saved before the dialog opens, so any further steps event on the same day returns
            // early even while this dialog is still on screen.
            KvStore.putLong("StepTargetCompleteDialog_Time", System.currentTimeMillis(), false)

            StepTargetCompleteDialog(TargetCompleteCallback) .showDialog(supportFragmentManager)
        }

    }
    override fun onBackPressed() {
        // Callers with code 3 or 4 leave without an interstitial; every other code shows one and
        // finishes only from its callbacks.
        if (source == 3 || source == 4) {
            finish()
        } else {
            AdManager.showInterstitial(
                this@StepActivity,
                "Step_Back",
                true,
                object : RewardAdListener() {
                    override fun onAdDismissed(
                        platform: Platform,
                        showType: ShowType,
                        errorCode: Int,
                        errorMessage: String?
                    ) {
                        super.onAdDismissed(platform, showType, errorCode, errorMessage)
                        finish()
                    }

                    override fun onReward(time: Long, value: Double) {
                        finish()
                    }
                },
            )
        }
    }

    override fun onResume() {
        super.onResume()
            // Re-read here because the target event is not delivered while the activity is
            // stopped, for example while StepSetActivity is in front.
            binding.progressStep.maxValues = AppSettings.targetSteps
            binding.progressStep.currentValues = StepCounter.currentSteps
            updateGoalView(StepCounter.currentSteps)
        checkGoalComplete()
    }
    fun updateGoalView(currentSteps: Int) {
        val steps = currentSteps.toFloat()
        binding.layoutStepData.tvKmValue.text  = steps.toKmMile().toString()
        binding.layoutStepData.tvMileValue.text  = steps.toMileDecimal().toString()

        // time for the steps at 0.48 s per step, shown as day/hour/minute/second parts
        var millis = (CommonUtils.round(steps * 0.48f, 2) * 1000).toLong()
        // Always 4, so the loop stops at seconds and the "MS" unit is never printed.
        val precision = minOf(4, 5)
        val units = arrayOf("Day", "H", "M", "S", "MS")
        val duration: String
        // Zero, or under a second, shows as "0S", since units[3] is "S".
        if (millis == 0L) {
            duration = "0" + units[precision - 1]
        } else {
            val builder = StringBuilder()
            // Only a negative step count reaches this branch.
            if (millis < 0L) {
                builder.append("-")
                millis = -millis
            }
            val unitMillis = intArrayOf(86400000, 3600000, 60000, 1000, 1)
            // Each unit that fits is taken out of millis in turn, largest first; 4,800,000 ms
            // skips Day, takes 1H leaving 1,200,000, then 20M leaving 0, and gives "1H20M".
            for (index in 0 until precision) {
                if (millis >= unitMillis[index]) {
                    val count = millis / unitMillis[index]
                    millis -= unitMillis[index] * count
                    builder.append(count)
                    builder.append(units[index])
                }
            }
            duration = builder.toString().ifEmpty { "0" + units[precision - 1] }
        }
        binding.layoutStepData.tvTimeValue.text  = duration
        // Every steps event and every resume ends here, so the view-model's data is refreshed
        // again each time.
        vm.upData()
        vm.loadData()

    }
}
