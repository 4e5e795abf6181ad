/*
 * Shows a full-screen confirmation after a drink, with a close control and a native ad in the
 * "Water_Complete" slot. initView makes the layout draw under a transparent status bar with sticky
 * immersive flags, logs the show event, and wires tvClose to FinishClickListener. It then requests
 * the ad, and the ad listener hides either the placeholder or the whole ad block depending on the
 * callback.
 */
package com.obvivex.ui.activity.water

import android.graphics.Color
import android.os.Bundle
import android.view.View
import clicklistener.FinishClickListener
import com.ads.base.model.NativeViewType
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivityFinishWaterBinding
import com.obvivex.ui.base.BaseActivity
import adcallback.AdListener2
import ads.AdManager
import app.analytics.Analytics

class WaterFinishActivity : BaseActivity<BaseViewModel, ActivityFinishWaterBinding>() {

    companion object{
        @JvmField
        val launcher: WaterFinishCompanion = WaterFinishCompanion()
    }
    override fun initView(savedInstanceState: Bundle?) {
        val decorView = this.window.decorView
        // The new flags are OR-ed onto the current ones, so flags that were already set are kept.
        decorView.systemUiVisibility = decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        this.window.statusBarColor = Color.TRANSPARENT
        actionBar?.hide()

        Analytics.logEvent("Sum_Drank_Show", false)

        binding.tvClose.setOnClickListener(FinishClickListener(this, 1))

        AdManager.showNative(
            binding.layoutAd.adContainer,
            NativeViewType.Native1,
            "Water_Complete",
            object : AdListener2() {
                // On failure only the placeholder is hidden, and the ad layout stays visible.
                override fun onAdFailed(platform: Platform, type: ShowType?, carouselTime: Double) {
                    binding.layoutAd.placeholderAd.root.visibility = View.GONE
                }

                // This callback removes the entire ad block, container included.
                override fun hideAdView() {
                    binding.layoutAd.root.visibility = View.GONE
                }
            })
    }

    /**
     * Declares no members; the companion's launcher is its only instance.
     */
    class WaterFinishCompanion
}
