/*
 * Collects the user's gender and birth date, starting from values in AppSettings and saving both
 * when the continue button is tapped. Gender is an index from 0 to 2, set by the three background
 * views. updateGenderSelection slides a shared indicator to the matching row. Both buttons end in
 * navigateNext, and MainActivity.isStarted decides both where that leads and which toolbar and
 * buttons are shown.
 */
package com.obvivex.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.Analytics
import app.api.UserManager
import ads.AdManager
import com.ads.base.model.NativeViewType
import com.ads.base.model.ShowType
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivityGenderSelectVerBinding
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.base.ToolbarActivity
import com.obvivex.ui.dialog.DateSelectDialog
import gd.DateFormatter
import config.RemoteConfig
import adcallback.AdListener2
import app.loading.debouncedClick
import navigation.NavigateAfterAd
import attribution.AppSource
import settings.AppSettings
import java.util.Calendar
import java.util.Date

class GenderSelectVerActivity :
    ToolbarActivity<BaseViewModel, ActivityGenderSelectVerBinding>() {

    /**
     * Zero means no stored birth date; initView then replaces it with a default computed from the
     * current date.
     */
    var birthDateMillis: Long = AppSettings.defaultBirthMillis
    private var gender = AppSettings.savedGender

    override fun initView(savedInstanceState: Bundle?) {
        AppSettings.markAgeGuideShown()

        // The default is today minus getDefaultTarget() years, so if that returns 30 the date
        // becomes the same day 30 years ago.
        if (birthDateMillis == 0L) {
            Calendar.getInstance().let {
                it.add(Calendar.YEAR, -UserManager.getDefaultTarget())
                birthDateMillis = it.timeInMillis
            }
        }

        // Only runs when the launching intent has this extra: it is parsed as JSON into a Pair,
        // whose first part is reported as From and second as Function.
        intent?.getStringExtra("key_push_from_in")?.let {
            val push = json.GsonParser.instance().fromJson(it, Pair::class.java)
            Analytics.reportNormalEvent(
                "NewUserGuide_Gender_Show",
                Pair("Style", if (AppSource.isDeeplink) "Deeplink" else "Organic"),
                Pair("Function", "${push.second}"),
                Pair("From", "${push.first}")
            )
        }

        setToolbarTitle(getString(R.string.App_Age))

        // With MainActivity started the back arrow is hidden; otherwise Skip is hidden and the
        // continue button gets the confirm label, so saving is the only way forward.
        if (MainActivity.isStarted) {
            hideToolbarBack()
        } else {
            binding.tvSkip.visibility = View.GONE
            binding.tvOk.text = getString(R.string.App_Confirm)
        }

        binding.tvDate.text =
            DateFormatter.format(Date(birthDateMillis), "yyyy.MMM dd")

        // Taps only change the in-memory gender; nothing is saved until the continue button.
        binding.ivMaleBg.debouncedClick {
            gender = 0
            updateGenderSelection()
        }

        binding.ivFemaleBg.debouncedClick {
            gender = 1
            updateGenderSelection()
        }

        binding.ivOtherBg.debouncedClick {
            gender = 2
            updateGenderSelection()
        }

        binding.ivAgeBg.debouncedClick {
            DateSelectDialog(birthDateMillis, 1, GenderSelectVerDateListener(this, binding))
                .showDialog(supportFragmentManager)
        }

        binding.tvOk.debouncedClick {
            AppSettings.setBirthMillis(birthDateMillis)
            AppSettings.setGender(gender)

            Analytics.logEvent2("NewUserGuide_Gender_Continue_Click", false)

            navigateNext(this)
        }

        // Skip stores the same computed default as initView, ignoring any date picked in the
        // dialog, and leaves gender unsaved.
        binding.tvSkip.debouncedClick {
            Calendar.getInstance().let {
                it.add(Calendar.YEAR, -UserManager.getDefaultTarget())
                AppSettings.setBirthMillis(it.timeInMillis)
            }

            Analytics.logEvent2("NewUserGuide_Gender_Skip_Click", false)

            navigateNext(this)
        }

        // A failed load hides only the placeholder inside the ad container, while closing the ad
        // hides the whole container.
        AdManager.showNativeAd(
            binding.viewAd.rlAd,
            NativeViewType.Native7,
            "Age_Select",
            ShowType.Mix,
            object : AdListener2() {
                override fun onAdFailed(errorCode: Int?) {
                    binding.viewAd.placeholderAd.root.visibility = View.GONE
                }

                override fun onAdClosed() {
                    binding.viewAd.root.visibility = View.GONE
                }
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // The target offsets come from view tops, which read 0 before layout, so the update is
        // posted with a delay instead of being run at once.
        binding.rootLayout.postDelayed({ updateGenderSelection() }, 500L)
    }

    /**
     * Offsets are measured from the male row, so gender 0 moves back by 0; with the male top at
     * 100px and the female top at 260px, gender 1 moves the indicator 160px down. Any value other
     * than 0 or 1 selects the third row, and labels switch only when the 300ms animation ends.
     */
    private fun updateGenderSelection() {
        binding.apply {
            when (gender) {
                0 -> ivIndicator.animate()
                    .setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            tvMale.isSelected = true
                            tvFemale.isSelected = false
                            tvOther.isSelected = false
                        }
                    })
                    .translationY(ivMaleBg.top.toFloat() - ivMaleBg.top.toFloat())

                1 -> ivIndicator.animate()
                    .setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            tvMale.isSelected = false
                            tvFemale.isSelected = true
                            tvOther.isSelected = false
                        }
                    })
                    .translationY(ivFemaleBg.top.toFloat() - ivMaleBg.top.toFloat())

                else -> ivIndicator.animate()
                    .setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            tvMale.isSelected = false
                            tvFemale.isSelected = false
                            tvOther.isSelected = true
                        }
                    })
                    .translationY(ivOtherBg.top.toFloat() - ivMaleBg.top.toFloat())
            }
        }
    }

    companion object {
        /**
         * When MainActivity is started, builds a MainActivity intent carrying all extras of this
         * activity's intent and passes it to NavigateAfterAd; the flag is true only when the app
         * was not reached by deeplink and the remote value UserGuid_AD_Show equals 1.
         */
        fun navigateNext(activity: GenderSelectVerActivity) {
            if (MainActivity.isStarted) {
                Intent().apply {
                    setClass(activity, MainActivity::class.java)
                    putExtras(activity.intent)
                }.let { intent ->
                    AdManager.showAd(
                        activity,
                        "Age_Select",
                        !AppSource.isDeeplink &&
                                RemoteConfig.getInt("UserGuid_AD_Show") == 1,
                        NavigateAfterAd(activity, intent)
                    )
                }
            } else {
                // Otherwise the screen simply closes and control returns to whatever launched it.
                activity.finish()
            }
        }
    }
}
