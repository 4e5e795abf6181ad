/*
 * Turns a rewarded-ad listener into one optional callback: the action runs when the ad fails or is
 * closed, so the caller continues either way.
 */
package com.obvivex.ui.activity.result

import adlistener.RewardAdListener
import com.ads.base.model.Platform
import com.ads.base.model.ShowType

class AdCompletionListener(private val action: (() -> Unit)?) : RewardAdListener() {

    override fun onAdFailed(platform: Platform, showType: ShowType, errorCode: Int, message: String?) {
        super.onAdFailed(platform, showType, errorCode, message)
        action?.invoke()
    }

    override fun onAdClosed(duration: Long, revenue: Double) {
        action?.invoke()
    }
}
