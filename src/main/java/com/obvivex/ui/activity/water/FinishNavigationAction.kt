/*
 * Opens the finish screen after drinking, unless the drink count has reached the cup target and
 * showTargetCompleteDialog returns true to handle it instead.
 */
package com.obvivex.ui.activity.water

import android.content.Intent
import settings.AppSettings

class FinishNavigationAction(val activity: WaterActivity) : () -> Unit {
    override fun invoke() {
        val drinkCount = activity.mViewModel.drinkCount
        if (drinkCount < AppSettings.waterCups || !activity.showTargetCompleteDialog(drinkCount)) {
            activity.startActivity(Intent(activity, WaterFinishActivity::class.java))
        }
    }
}
