/*
 * Shows a screen where the user picks pressure, heart rate or blood sugar, or skips. Every choice
 * goes through onFunctionChosen, which reports an analytics event, stores the choice in
 * UserManager and rewrites the "key_push_from_in" extra to carry the chosen function code. It then
 * hands an intent for SugarUnitSelectActivity to an interstitial ad call. A native ad is loaded
 * into the screen's ad container, and its callback loads it again when it closes, hides the
 * placeholder once it loads and hides the whole ad block when it fails.
 */
package com.obvivex.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import ads.AdManager
import app.analytics.Analytics
import com.ads.base.model.NativeViewType
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivityFunctionSelectBinding
import com.obvivex.ui.base.BaseActivity
import adcallback.AdListener2
import settings.AppSettings
import statusbar.StatusBarUtils
import app.api.UserManager
import app.loading.debouncedClick
import app.loading.ViewPulseAnimations
import navigation.NavigateAfterAd

class FunctionSelectActivity : BaseActivity<BaseViewModel, ActivityFunctionSelectBinding>() {
    companion object {
        const val DEFAULT_TYPE = 0
        fun onFunctionChosen(
            activity: FunctionSelectActivity,
            attribute: UserManager.FunctionAttribute?
        ) {
            // Only HeartRate and BloodSugar get their own code. Pressure and a null attribute,
            // which comes from the skip button, both map to "BP".
            val function = when (attribute) {
                UserManager.FunctionAttribute.HeartRate -> "HR"
                UserManager.FunctionAttribute.BloodSugar -> "BS"
                else -> "BP"
            }
            val functionParam = Pair("Function", function)
            // Stays null when the intent has no "key_push_from_in" extra, so the event is reported
            // without a From pair.
            var from: Pair<String, String>? = null
            // The extra holds a JSON Pair. Its first part, the origin, is kept, and its second
            // part is replaced with the function code, the part GenderSelectActivity reads as its
            // Function parameter.
            activity.intent?.getStringExtra("key_push_from_in")?.let { data ->
                val pushFrom = json.GsonParser.instance()
                    .fromJson(data, Pair::class.java)
                activity.intent.putExtra(
                    "key_push_from_in",
                    json.GsonParser.instance().toJson(Pair(pushFrom.first, function))
                )
                from = Pair("From", "${pushFrom.first}")
            }
            // Skipping still stores a function: Pressure, the same value the pressure tile stores,
            // but under a different event name.
            if (attribute != null) {
                Analytics.reportNormalEvent("NewUserGuide_Function_Continue_Click", functionParam, from)
                UserManager.setFunctionAttribute(attribute)
            } else {
                Analytics.reportNormalEvent("NewUserGuide_Function_Skip_Click", functionParam, from)
                UserManager.setFunctionAttribute(UserManager.FunctionAttribute.Pressure)
            }

            val intent = Intent()
            AdManager.preload()
            AppSettings.load()
            intent.setClass(activity, SugarUnitSelectActivity::class.java)
            // Copies every extra, including the one rewritten above, so that rewrite has to happen
            // before this line.
            intent.putExtras(activity.intent)
            // Navigation is left to NavigateAfterAd, which receives the prepared intent.
            AdManager.showInterstitialAd(activity, "Function_Select", false, NavigateAfterAd(activity, intent))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        AppSettings.load()
        StatusBarUtils.setLightStatusBar(window, true)
        // The show event fires only when the origin extra is present.
        intent?.let { intent ->
            intent.getStringExtra("key_push_from_in")?.let { data ->
                val fromEvent = json.GsonParser.instance()
                    .fromJson(data, Pair::class.java)
                Analytics.reportNormalEvent(
                    "NewUserGuide_Function_Select_Show",
                    Pair("From", "${fromEvent.first}")
                )
            }
        }

        viewBinding().apply {
            ViewPulseAnimations.applyStatusBarPadding(tvTitle)
            ivPressure.debouncedClick {
                onFunctionChosen(this@FunctionSelectActivity, UserManager.FunctionAttribute.Pressure)
            }

            ivHeart.debouncedClick {
                onFunctionChosen(this@FunctionSelectActivity, UserManager.FunctionAttribute.HeartRate)
            }

            ivSugar.debouncedClick {
                onFunctionChosen(this@FunctionSelectActivity, UserManager.FunctionAttribute.BloodSugar)
            }

            tvSkip.debouncedClick {
                onFunctionChosen(this@FunctionSelectActivity, null)
            }

            loadNativeAd(this)
        }
    }

    /**
     * Each call builds a new AdCallback, and AdCallback calls back here on close, so a closed ad
     * is replaced in the same container.
     */
    fun loadNativeAd(binding: ActivityFunctionSelectBinding) {
        AdManager.showNativeAd(
            binding.viewAd.rlAd, NativeViewType.Native1, "Function_Select",
            AdCallback(binding, this)
        )
    }

    class AdCallback(
        val binding: ActivityFunctionSelectBinding,
        val activity: FunctionSelectActivity
    ) : AdListener2() {
        // Reload the native ad into the same container
        override fun onAdClosed() {
            activity.loadNativeAd(binding)
        }

        override fun onAdLoaded(code: Int?) {
            // INVISIBLE hides the placeholder but keeps its layout space.
            binding.viewAd.placeholderAd.root.visibility = View.INVISIBLE
        }

        override fun onAdFailed() {
            // On failure the whole ad block is removed from layout.
            binding.viewAd.root.isVisible = false
        }
    }
}
