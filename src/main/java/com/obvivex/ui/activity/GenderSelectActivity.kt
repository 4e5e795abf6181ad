/*
 * Collects the user's gender and birthday, either inside the first-run guide or as a later edit.
 * The gender and birthMillis fields start from AppSettings and are changed by the male and female
 * taps and by a date dialog. They are written back only when the confirm button is pressed.
 * navigateNext either closes the screen or, inside the guide, hands a MainActivity intent to an
 * interstitial ad call. The gender choice is drawn as a sliding selector whose animation end
 * listeners set the selected state of the two labels.
 */
package com.obvivex.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import ads.AdManager
import app.analytics.Analytics
import attribution.AppSource
import com.ads.base.model.NativeViewType
import com.ads.base.model.ShowType
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivityGenderSelectBinding
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.base.ToolbarActivity
import com.obvivex.ui.dialog.DateSelectDialog
import config.RemoteConfig
import gd.DateFormatter
import util.DensityUtil
import adcallback.AdListener2
import settings.AppSettings
import app.api.UserManager
import app.loading.debouncedClick
import navigation.NavigateAfterAd
import java.util.Calendar
import java.util.Date

class GenderSelectActivity : ToolbarActivity<BaseViewModel, ActivityGenderSelectBinding>() {
    /**
     * Gender uses 0 for male and 1 for female, as set by the tap handlers. A birthMillis of 0
     * means no stored birthday.
     */
    var gender = AppSettings.gender
    var birthMillis = AppSettings.birthday

    companion object {
        const val DEFAULT_FLAG = 0
        fun navigateNext(activity: GenderSelectActivity) {
            // Outside the guide the screen just closes; inside it the next step is MainActivity,
            // which gets all of this screen's extras.
            if (!MainActivity.isInGuide) {
                activity.finish()
            } else {
                Intent().apply {
                    setClass(activity, MainActivity::class.java)
                    putExtras(activity.intent)
                }.also { nextIntent ->
                    AdManager.showInterstitialAd(
                        activity, "Age_Select",
                        !AppSource.isDeeplink && RemoteConfig.getInt("UserGuid_AD_Show") == 1,
                        NavigateAfterAd(activity, nextIntent)
                    )
                }
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        AppSettings.load()
        // For example, with a default of 30, a missing birthday becomes the current date moved
        // back 30 years, keeping the same month and day.
        if (birthMillis == 0L) {
            // Default birthday: the default age counted back from today
            val instance = Calendar.getInstance()
            instance.add(Calendar.YEAR, UserManager.getDefaultTarget() * -1)
            birthMillis = instance.timeInMillis
        }
        // Style is computed only when the origin extra exists, and it is used only in the show
        // event.
        var style = ""
        intent?.getStringExtra("key_push_from_in")?.let { data ->
            val fromEvent = json.GsonParser.instance()
                .fromJson(data, Pair::class.java)
            style = when (AppSource.isDeeplink) {
                true -> "Deeplink"
                else -> "Organic"
            }
            Analytics.reportNormalEvent(
                "NewUserGuide_Gender_Show",
                Pair("Style", style),
                Pair("Function", "${fromEvent.second}"),
                Pair("From", "${fromEvent.first}")
            )
        }
        viewBinding().apply {
            setToolbarTitle(getString(R.string.App_Age))
            // In the guide the back arrow is hidden; elsewhere the skip button is hidden and the
            // main button reads as a confirm.
            if (MainActivity.isInGuide) {
                setupReturningUser()
            } else {
                tvSkip.isVisible = false
                tvOk.setText(getString(R.string.App_Confirm))
            }
            //初始化选择男
            ivGenderSelector.setSelected(true)
            // Shown as the year, a dot, the abbreviated month name and the day.
            tvBirthday.text = DateFormatter.format(Date(birthMillis), "yyyy.MMM dd")
            // Taps only change the in-memory gender and move the slider; nothing is saved until
            // the confirm button.
            tvMale.debouncedClick {
                gender = 0
                updateGenderSelection()
            }
            tvFemale.debouncedClick {
                gender = 1
                updateGenderSelection()
            }
            ivAgeBg.debouncedClick {
                // The dialog opens at the current birthMillis and reports back through
                // GenderSelectDateListener, which receives this activity and its binding.
                DateSelectDialog(
                    birthMillis, 1,
                    GenderSelectDateListener(
                        this@GenderSelectActivity,
                        this@apply
                    )
                ).showDialog(supportFragmentManager)
            }
            tvOk.debouncedClick {
                AppSettings.saveBirthday(birthMillis)
                AppSettings.saveGender(gender)
                Analytics.logEvent2("NewUserGuide_Gender_Continue_Click", false)
                navigateNext(this@GenderSelectActivity)
            }
            // Skip saves a fresh default birthday and ignores any date chosen in the dialog. It
            // does not save the gender.
            tvSkip.debouncedClick {
                val instance = Calendar.getInstance()
                instance.add(Calendar.YEAR, UserManager.getDefaultTarget() * -1)
                AppSettings.saveBirthday(instance.timeInMillis)
                Analytics.logEvent2("NewUserGuide_Gender_Skip_Click", false)
                navigateNext(this@GenderSelectActivity)
            }

            AdManager.showNativeAdWithType(
                viewAd.rlAd, NativeViewType.Native7, "Age_Select",
                ShowType.Mix,
                AdCallback(this)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Every start brings the slider in line with gender after 500 ms, so a female choice
        // slides into place after the screen appears.
        viewBinding().root.postDelayed({
            updateGenderSelection()
        }, 500L)
    }

    /** In the first-run guide there is no way back: the toolbar shows no back arrow; skip stays. */
    private fun setupReturningUser() = hideToolbarBack()

    /**
     * The slider's translationX encodes the choice shown: 0 is male, any other value is female. It
     * animates only when that position disagrees with gender; otherwise it just sets the selected
     * states. For example, a 100 px slider with 14 dp at density 2, which is 28 px, slides to 128
     * px for female.
     */
    fun updateGenderSelection() {
        viewBinding().run {
            if (gender == 0) {
                if (ivGenderSelector.translationX != 0f) {//选择男性
                    val pannerX = ivGenderSelector.translationX
                    // The selected states change only in the end listener, after the 300 ms slide
                    // finishes. ViewPropertyAnimator keeps one listener per view, so each call
                    // replaces the previous one.
                    ivGenderSelector.animate().setDuration(300).setListener(MaleAnimEndListener(this))
                        .setUpdateListener(yb.MaleSlideListener(this, pannerX, this@GenderSelectActivity))
                        .translationX(0f)
                } else {
                    tvMale.isSelected = true
                    tvFemale.isSelected = false
                }
            } else {//选择女性
                if (ivGenderSelector.translationX == 0f) {
                    val offsetX = ivGenderSelector.width + DensityUtil.dpToPx(this@GenderSelectActivity, 14)
                    ivGenderSelector.animate().setDuration(300).setListener(FemaleAnimEndListener(this))
                        .setUpdateListener(
                            yb.FemaleSlideListener(
                                this,
                                offsetX,
                                this@GenderSelectActivity
                            )
                        ).translationX(offsetX.toFloat())
                } else {
                    tvMale.isSelected = false
                    tvFemale.isSelected = true
                }
            }
        }
    }

    /**
     * Marks male as selected once the slide back to 0 ends.
     */
    class MaleAnimEndListener(
        val binding: ActivityGenderSelectBinding
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            binding.run {
                tvMale.isSelected = true
                tvFemale.isSelected = false
            }
        }
    }

    /**
     * Mirror of MaleAnimEndListener for the slide to the female offset.
     */
    class FemaleAnimEndListener(
        val binding: ActivityGenderSelectBinding
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            binding.run {
                tvMale.isSelected = false
                tvFemale.isSelected = true
            }
        }
    }


    /**
     * Unlike FunctionSelectActivity's callback, this one does not reload on close. A loaded ad
     * removes the placeholder from layout, and a failure removes the whole ad block.
     */
    class AdCallback(
        val binding: ActivityGenderSelectBinding
    ) : AdListener2() {
        override fun onAdLoaded(code: Int?) {
            binding.viewAd.placeholderAd.root.isVisible = false
        }

        override fun onAdFailed() {
            binding.viewAd.root.isVisible = false
        }
    }
}
