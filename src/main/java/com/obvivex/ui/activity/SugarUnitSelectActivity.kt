/*
 * Onboarding screen where the user picks a blood glucose unit. Each unit button saves its unit
 * through BloodGlucoseLevels and calls updateUnitIndicator. That method reads the saved unit back,
 * slides one indicator view between two positions, and swaps the labels' selected states only when
 * the slide ends. Next refreshes settings, posts a UnitSelectEvent, then either opens MainActivity
 * when MainActivity.isFromGuide is set, or just finishes. A native ad fills the ad slot, which
 * hides views on failure or show.
 */
package com.obvivex.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ads.base.model.NativeViewType
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.appsinnova.android.bloodsugardiary.R
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivitySugarUnitSelectBinding
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.base.BaseActivity
import adcallback.AdListener2
import ads.AdManager
import app.analytics.Analytics
import event.UnitSelectEvent
import app.loading.setDebouncedClick
import tb.BloodGlucoseLevels
import tb.BloodGlucoseLevels.GlucoseUnit
import settings.AppSettings
import util.DensityUtil

/**
 * 血糖单位选择
 */
class SugarUnitSelectActivity : BaseActivity<BaseViewModel, ActivitySugarUnitSelectBinding>() {

    companion object {
        private const val INITIAL_INDEX = 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Checkpoint 血糖单位选择 页面启动
        Analytics.logEvent("NewUserGuide_Sugar_Unit_Select_Show", false)
        with(mViewBind) {
            // 设置初始血糖单位状态
            sugarUnitMmolTv.isSelected = true
            unitMgdlTv.isSelected = true

            // 切换血糖单位（mmol/L）
            ivMm.setDebouncedClick {
                // The unit is saved first because updateUnitIndicator decides from the stored
                // unit, not from which button was tapped.
                BloodGlucoseLevels.saveUnit(GlucoseUnit.MMOL_L)
                updateUnitIndicator()
            }

            // 切换血糖单位（mg/dl）
            ivMg.setDebouncedClick {
                BloodGlucoseLevels.saveUnit(GlucoseUnit.MG_DL)
                updateUnitIndicator()
            }

            // 点击继续按钮
            tvNext.setDebouncedClick {
                // Checkpoint 血糖单位选择 点击next
                Analytics.logEvent("NewUserGuide_Sugar_Unit_Select_Next", false)

                val intent = Intent()
                // Settings are refreshed and the event posted on both navigation paths, keyed by
                // the event's class name.
                AppSettings.refresh()
                val event = UnitSelectEvent()
                (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore).postEvent(UnitSelectEvent::class.java.name, event)

                // Outside the guide the screen simply closes, which is why the button then reads
                // Confirm instead of Continue.
                if (MainActivity.isFromGuide) {
                    intent.setClass(this@SugarUnitSelectActivity, MainActivity::class.java)
                    intent.putExtras(this@SugarUnitSelectActivity.intent)
                    startActivity(intent)
                }

                finish()
            }

            // 广告处理
            AdManager.showNative(
                viewAd.rlAd, NativeViewType.Native7, "Sugar_Unit_Select",
                object : AdListener2() {
                    override fun onAdFailed() {
                        // A failed ad hides the whole ad container, while a shown ad hides only
                        // its placeholder.
                        viewAd.root.visibility = View.GONE
                    }

                    override fun onAdShow(platform: Platform, type: ShowType?) {
                        mViewBind.viewAd.placeholderAd.root.visibility = View.GONE
                    }
                }
            )

            // 设置按钮文本
            tvNext.setText(if (MainActivity.isFromGuide) R.string.App_Continue else R.string.App_Confirm)

            // 布局完成后初始化单位选择指示器
            llRoot.post {
                // Deferred until after layout because the target offset uses the indicator's
                // measured width, which is 0 before the first layout pass; this first call also
                // moves the indicator if the stored unit is MG_DL.
                updateUnitIndicator()
            }
        }
    }


    /**
     * 更新单位选择指示器位置和状态
     */
    private fun updateUnitIndicator() {
        val binding = mViewBind
        val indicatorWidth = binding.unitMgdlIndicatorView.width
        val dp12 = DensityUtil.dp2px(this@SugarUnitSelectActivity, 12)

        when (BloodGlucoseLevels.currentUnit()) {
            GlucoseUnit.MMOL_L -> {
                // 移动到 MMOL_L 位置（初始位置）
                if (binding.unitMgdlIndicatorView.translationX != 0f) {
                    binding.unitMgdlIndicatorView.animate()
                        .setDuration(300)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // 更新显示状态
                                binding.sugarUnitMmolTv.isSelected = true
                                binding.unitMgdlTv.isSelected = true
                                binding.sugarUnitMgdlTv.isSelected = false
                                binding.unitMmolTv.isSelected = false
                            }
                        })
                        .translationX(0f)
                }
            }

            else -> {
                // 移动到 MG_DL 位置
                if (binding.unitMgdlIndicatorView.translationX == 0f) {
                    binding.unitMgdlIndicatorView.animate()
                        .setDuration(300)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                // 更新显示状态
                                binding.sugarUnitMmolTv.isSelected = false
                                binding.unitMgdlTv.isSelected = false
                                binding.sugarUnitMgdlTv.isSelected = true
                                binding.unitMmolTv.isSelected = true
                            }
                        })
                        .translationX((indicatorWidth + dp12).toFloat())
                }
            }
        }
    }
}
