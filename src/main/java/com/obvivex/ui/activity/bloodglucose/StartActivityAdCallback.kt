/*
 * Ad listener that carries an intent and opens it once the ad is over or could not be shown.
 */
package com.obvivex.ui.activity.bloodglucose

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import adlistener.RewardAdListener

class StartActivityAdCallback(
    private val activity: AppCompatActivity,
    private val intent: Intent
) : RewardAdListener() {

    override fun onAdFinished(time: Long, value: Double) {
        // Skips the start when the activity is finishing or destroyed by the time the ad ends.
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.startActivity(intent)
        }
    }

    override fun onAdFailed(platform: Platform, showType: ShowType, code: Int, message: String?) {
        activity.startActivity(intent)
    }
}
