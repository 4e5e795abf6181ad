/*
 * Runs the daily water-intake screen: a fill bar, cup count and volume driven by a progress value,
 * a drink button, a native ad, and a banner asking for notification permission. Progress arrives
 * from a WaterProgressEvent on the app-wide event bus, which is handled only while the screen is
 * at least STARTED, and from the view model's progressData. The event path calls updateProgress
 * and then refreshWater, which launches LoadWaterBlock in the view model scope. The static source
 * field is written by WaterHomeLauncher.start before the screen opens, and onBackPressed reads it
 * later.
 */
package com.obvivex.ui.activity.water

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.ads.base.model.NativeViewType
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.appsinnova.android.bloodsugardiary.R
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import com.frame.mvvm.base.fragment.BaseVbBottomSheetDialogFragment
import com.obvivex.databinding.ActivityWaterBinding
import com.obvivex.databinding.DialogWaterTargetCompleteBinding
import com.obvivex.ui.base.BaseActivity
import com.obvivex.ui.dialog.WaterDrinkingDialog
import com.obvivex.ui.dialog.WaterTargetCompleteDialog
import com.obvivex.ui.viewmodel.WaterViewModel
import adlistener.RewardAdListener
import ads.AdManager
import adlistener.WaterHomeAdListener
import app.analytics.Analytics
import app.loading.setDebouncedClick
import event.WaterProgressEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.openActivity
import observer.WaterProgressObserver
import notice.PermissionHelper
import util.ScreenUtils
import settings.AppSettings
import storage.KvStore
import gd.DateFormatter
import gd.AttachStateListener
import waterdata.AddDrinkBlock
import waterdata.LoadWaterBlock

class WaterActivity : BaseActivity<WaterViewModel, ActivityWaterBinding>() {

    companion object {
        /**
         * Shared by every instance, so the value from the latest launch applies; 3 or 4 makes back
         * close the screen without an interstitial.
         */
        @JvmField
        var source: Int = 0

        @JvmField
        val launcher: WaterHomeLauncher = WaterHomeLauncher()
    }

    /**
     * Set when the user asks for notification permission; onResume reads and clears it so the
     * banner is checked again once. It is kept across recreation under "isOpenNotification".
     */
    private var openedNotification = false

    override fun observeData() {
        super.observeData()
        (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).observeEvent(
            this,
            WaterProgressEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { event: WaterProgressEvent ->
            updateProgress(event.progress)
            refreshWater()
        }
        viewModel.progressData.observe(this, WaterProgressObserver(this, 2))
    }

    override fun initView(savedInstanceState: Bundle?) {
        Analytics.reportCoreEvent("Sum_Water_Use")
        // A fresh start has no bundle, so the flag defaults to false.
        openedNotification = savedInstanceState?.getBoolean("isOpenNotification", false) ?: false
        // 根布局顶部内边距；未附着到窗口时等附着后再设置
        val root = binding.root
        if (ViewCompat.isAttachedToWindow(root)) {
            val statusBarHeight = ScreenUtils.getStatusBarHeight(root.context)
            val top = ScreenUtils.getTopInset(root.context, 0) + statusBarHeight
            root.setPadding(root.paddingLeft, top, root.paddingRight, root.paddingBottom)
        } else {
            root.addOnAttachStateChangeListener(AttachStateListener(root, root, 0))
        }
        binding.tvTitle.setText(getString(R.string.App_Water1))
        binding.tvBack.setDebouncedClick { onBackPressed() }

        AdManager.showNative(
            binding.layoutAd.viewAd.adContainer,
            NativeViewType.Native10,
            "Water_Home_Middle",
            WaterHomeAdListener(binding)
        )

        // 进入设置页
        binding.tvSetting.setDebouncedClick {
            openActivity(this, WaterSetActivity::class)
        }

        binding.tvDrink.setDebouncedClick {
            Analytics.logEvent("Sum_WaterDrinking_Click", false)
            // A drink counts only while below the target, e.g. target 8 with 7 drunk adds one, but
            // with 8 drunk a tap only logs the click.
            if (viewModel.drinkCount < AppSettings.getTargetCount()) {
                viewModel.viewModelScope.launch(block = AddDrinkBlock(viewModel, null))
                val drinkingDialog = WaterDrinkingDialog(FinishNavigationAction(this))
                // Back presses and outside touches cannot close the dialog, so it closes only
                // through its own handling.
                drinkingDialog.isCancelable = false
                drinkingDialog.showDialog(supportFragmentManager)
            }
        }

        // 展示是否启用可用通知提示条
        val enabled = PermissionHelper.instance.hasNotificationPermission(this)
        // The banner shows only without notification permission, and its show event is logged only
        // in that case.
        binding.layoutNotice.root.visibility = if (enabled) View.GONE else View.VISIBLE
        if (!enabled) {
            Analytics.logEvent("Sum_WaterNoticeDialoge_Show", false)
        }
        // 点击去开启：申请通知权限
        val onEnableClick = {
            Analytics.logEvent("Sum_WaterNoticeDialoge_Open_Click", false)
            PermissionHelper.instance.requestNotificationPermission(this@WaterActivity, null)
            openedNotification = true
        }
        binding.layoutNotice.root.setDebouncedClick { onEnableClick() }
        binding.layoutNotice.tvOpen.setDebouncedClick { onEnableClick() }
    }

    /**
     * 展示「目标完成」弹窗；同一天仅展示一次。
     */
    fun showTargetCompleteDialog(drinkCount: Int): Boolean {
        // Stores the current time before showing, so later calls on the same calendar day return
        // false; the return value reports whether the dialog was shown.
        val lastTime = KvStore.instance.getLong("WaterTargetCompleteDialog_Time", false)
        if (DateFormatter.isSameDay(System.currentTimeMillis(), lastTime)) {
            return false
        }
        KvStore.instance.putLong("WaterTargetCompleteDialog_Time", System.currentTimeMillis(), false)

        val fragment: BaseVbBottomSheetDialogFragment<DialogWaterTargetCompleteBinding> =
            WaterTargetCompleteDialog(drinkCount) {}
        fragment.showDialog(supportFragmentManager)
        return true
    }

    override fun onBackPressed() {
        // Any other source shows the "Water_Back" interstitial, and the screen finishes when the
        // ad closes or grants its reward.
        if (source == 3 || source == 4) {

            finish()

        } else {
            AdManager.showInterstitial(this, "Water_Back", true, object : RewardAdListener() {
                override fun onAdClosed(
                    platform: Platform,
                    showType: ShowType,
                    sid: Int,
                    adShowId: String?
                ) {
                    finish()
                }

                override fun onReward(sid: Long, amount: Double) {
                    finish()
                }
            })
        }

    }

    override fun onResume() {
        super.onResume()
        // Water data is reloaded on every resume, not just the first.
        refreshWater()
        // The flag is cleared before the check, so the recheck runs once per permission request.
        if (openedNotification) {
            openedNotification = false
            binding.layoutNotice.root.visibility =
                if (PermissionHelper.instance.hasNotificationPermission(this)) View.GONE else View.VISIBLE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        stateSaved = true
        outState.putBoolean("isOpenNotification", openedNotification)
    }

    /**
     * Worked example: target 8, progress 6 and a bar 400 px high give a ratio of 0.75, a remaining
     * ratio of 0.25 and topMargin 100. Progress 10 gives a negative margin, which is clamped to 0.
     * A target of 0 also ends at 0 after the clamp and the toInt.
     */
    fun updateProgress(progress: Int) {
        val targetCount = AppSettings.getTargetCount()
        binding.tvProgress.setText(getString(R.string.App_Water2, progress.toString()))
        // Displayed volume is cups times cup volume, e.g. 6 × 250 = 1500.
        val waterAmount = progress * AppSettings.getCupVolume()
        binding.tvWaterAmount.setText(waterAmount.toString())
        val params = binding.viewWater.layoutParams as ViewGroup.MarginLayoutParams
        val currentProgress = progress.toFloat() / targetCount
        // 计算尚未完成的比例
        val remainingWaterRatio = 1 - currentProgress
        // 计算 params.topMargin 的值，表示还需要填充的高度
        val topMarginValue = binding.viewWater.height * remainingWaterRatio
        // 确保 topMargin 的值在 0 到 binding.viewWater.height 之间
        params.topMargin = Math.max(0f, Math.min(topMarginValue, binding.viewWater.height.toFloat())).toInt()
        binding.viewWater.layoutParams = params
        // Complete text is shown once progress reaches or passes the target.
        binding.tvStatus.setText(
            if (progress >= targetCount) R.string.App_Water_Complete else R.string.App_PushWater3
        )
    }

    fun refreshWater() {
        viewModel.viewModelScope.launch(block = LoadWaterBlock(viewModel, null))
    }

    override fun shouldShowAd(): Boolean = false

    /**
     * The internal constructor means instances are created only inside this module, as the
     * companion's launcher does. start must run before the screen opens so that source is set when
     * back is pressed.
     */
    class WaterHomeLauncher internal constructor() {
        fun start(activity: AppCompatActivity, from: Int) {
            source = from
            Analytics.logEventWithParam("Sum_WaterHome_Show", "From" to from.toString())
            openActivity(activity, WaterActivity::class)
        }
    }


}
