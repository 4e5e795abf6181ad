/*
 * Handles a rewarded ad for the heart rate record fragment: a failed show only shows a toast,
 * while a granted reward hides the chart mask and reloads the data.
 */
package com.obvivex.ui.fragment.heartrate

import adlistener.RewardAdListener
import android.view.View
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.appsinnova.android.bloodsugardiary.R
import com.blankj.utilcode.util.ToastUtils
import settings.AppSettings

class HeartRateAdListener(
    private val fragment: HeartRateRecordFragment
) : RewardAdListener() {

    override fun onShowFailed(platform: Platform, showType: ShowType, errorCode: Int, message: String?) {
        super.onShowFailed(platform, showType, errorCode, message)
        ToastUtils.showShort(R.string.RewardAD_Toast)
    }

    override fun onRewarded(millis: Long, value: Double) {
        fragment.barchartBinding.groupMask.visibility = View.GONE
        // Set before loadData so the reload runs with the flag already true.
        AppSettings.mask = true
        fragment.loadData()
    }
}
