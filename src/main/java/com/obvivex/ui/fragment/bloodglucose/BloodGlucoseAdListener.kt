/*
 * Reward-ad listener for BloodGlucoseRecordFragment. When the reward is granted, it hides the
 * chart mask, records the grant in AppSettings and reloads the fragment's data. When the ad fails,
 * it keeps the base failure handling and adds a short toast.
 */
package com.obvivex.ui.fragment.bloodglucose

import android.view.View
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.appsinnova.android.bloodsugardiary.R
import com.blankj.utilcode.util.ToastUtils
import adlistener.RewardAdListener
import settings.AppSettings

class BloodGlucoseAdListener(private val fragment: BloodGlucoseRecordFragment) :
    RewardAdListener() {
    override fun onAdRewarded(
        rewardCoins: Long,
        value: Double
    ) {
        with(fragment.barchartBinding) {
            groupMask.visibility = View.GONE
            AppSettings.onRewardGranted()
            // Runs after onRewardGranted, so the reload sees the reward already recorded.
            fragment.loadData()
        }
    }

    override fun onAdFailed(
        platform: Platform,
        showType: ShowType,
        errorCode: Int,
        errorMessage: String?
    ) {
        // The base handling runs before the toast is shown.
        super.onAdFailed(platform, showType, errorCode, errorMessage)
        ToastUtils.showShort(R.string.RewardAD_Toast)
    }
}
