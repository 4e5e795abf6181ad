/*
 * Shows a placeholder page whose toolbar title comes from the "From" extra. A reward row appears
 * only when AppSettings.isRewardEnabled is set; otherwise the row is hidden and the stay-tuned
 * text is shown instead. Back is intercepted: unless allowBack is set, an interstitial is
 * requested under a placement chosen by comparing "From" with the App_walk string, and the page
 * finishes when that ad closes or fails to show.
 */
package com.obvivex.ui.activity.medication

import android.os.Bundle
import android.view.View
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivityDevelopingBinding
import com.obvivex.ui.base.ToolbarActivity
import ads.AdManager
import adlistener.RewardAdListener
import settings.AppSettings
import listeners.RewardClickListener

class DevelopingActivity : ToolbarActivity<BaseViewModel, ActivityDevelopingBinding>() {
    // When set, back leaves the page directly instead of showing an ad first.
    var allowBack = false

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty title, and the same value is handed to the reward click
        // listener.
        val from = intent.getStringExtra("From") ?: ""
        setToolbarTitle(from)
        getBinding().llReward.visibility = if (AppSettings.isRewardEnabled) View.VISIBLE else View.GONE
        if (!AppSettings.isRewardEnabled) {
            getBinding().tvContent.text = getString(R.string.App_staytunedcontent1)
        }
        // The listener is attached even when the row is GONE, since a hidden view receives no
        // clicks.
        getBinding().llReward.setOnClickListener(RewardClickListener(this, from, 1))
    }

    override fun onBackPressed() {
        // The close and show-failure callbacks both finish the page, and super.onBackPressed is
        // not called on the ad path.
        val adListener = object : RewardAdListener() {
            override fun onShowFailed(platform: Platform, showType: ShowType, amount: Int, reason: String?) {
                super.onShowFailed(platform, showType, amount, reason)
                finish()
            }

            override fun onAdClosed(extra: Long, amount: Double) {
                finish()
            }
        }

        if (allowBack) {
            super.onBackPressed()
        } else if (getString(R.string.App_walk) == intent.getStringExtra("From")) {
            AdManager.showInterstitialAd(
                this,
                "Health_StepCounter_Back",
                adListener
            )
        } else {
            // Any other source takes the sleep placement, including an empty or missing extra.
            AdManager.showInterstitialAd(
                this,
                "Health_Sleep_Back",
                adListener
            )
        }
    }
}
