/*
 * Wraps a single Runnable as a reward-ad listener, running it when the ad fails (after the base
 * handling) or reports a paid amount.
 */
package com.obvivex.ui.activity.medication

import adlistener.RewardAdListener
import com.ads.base.model.Platform
import com.ads.base.model.ShowType

class RunnableAdListener(private val action: Runnable) : RewardAdListener() {

    override fun onAdFailed(platform: Platform, showType: ShowType, code: Int, error: String?) {
        super.onAdFailed(platform, showType, code, error)
        action.run()
    }

    override fun onAdPaid(amount: Long, rate: Double) {
        action.run()
    }

}
