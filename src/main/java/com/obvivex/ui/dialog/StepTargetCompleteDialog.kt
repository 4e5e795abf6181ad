/*
 * A bottom sheet shown when the step goal is reached. It fills a progress bar with the current
 * steps against AppSettings.stepGoal and shows distance and calories derived from the same count.
 * It also offers sharing: the content card is drawn into a bitmap, saved as a PNG named after the
 * app and the current date, and sent through a share intent. The onDismiss callback runs however
 * the dialog closes.
 */
package com.obvivex.ui.dialog

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import app.analytics.Analytics
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.fragment.BaseVbBottomSheetDialogFragment
import com.obvivex.databinding.DialogStepTargetCompleteBinding
import app.loading.setDebouncedClick
import util.DensityUtil
import storage.AgentStorage
import settings.AppSettings
import vb.StepCounter
import gd.ShareUtil
import gd.DateFormatter
import utils.StepUtil

class StepTargetCompleteDialog(private val onDismiss: () -> Unit = {}) : BaseVbBottomSheetDialogFragment<DialogStepTargetCompleteBinding>() {
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Restored after the screen was recreated, it has lost its callbacks: it closes.
        if (savedInstanceState != null) return dismiss()
        binding?.apply {
            Analytics.logEvent2("Sum_StepGoalAchieveDialoge_Show", showFirebase = false)
            AgentStorage.setTopMargin(tvNotNow, DensityUtil.dpToPx(this@StepTargetCompleteDialog, 20))
            // The count is read once, so the progress, distance and calories all agree even if the
            // counter moves while the dialog is open.
            val currentSteps = StepCounter.currentSteps
            progressBar.setMaxValues(AppSettings.stepGoal)
            progressBar.setCurrentValues(currentSteps)
            tvTitle.text = getString(R.string.App_Step3)
            tvDesc.text = getString(R.string.App_Step4)
            tvDistance.text = StepUtil.calculateDistance(currentSteps).toString()
            tvCalories.text = StepUtil.calculateCalories(currentSteps).toString()

            tvShare.setDebouncedClick {
                Analytics.logEvent2("Sum_StepGoalAchieveDialoge_Share_Click", showFirebase = false)
                // Render the content card into an image to share
                val bitmap = Bitmap.createBitmap(clContent.width, clContent.height, Bitmap.Config.ARGB_8888)
                clContent.draw(Canvas(bitmap))
                // The file name is the app name, an underscore, the date from the "yyy-MM-dd"
                // pattern, and ".png". Sharing only starts while a context is attached.
                bitmap?.let { bitmap ->
                    val imageName = "${getString(R.string.pressure_app_name)}_${DateFormatter.format(System.currentTimeMillis(), "yyy-MM-dd")}.png"
                    context?.let { context ->
                        startActivity(ShareUtil.getShareIntent(context, ShareUtil.saveBitmap(context, bitmap, imageName)))
                    }
                }
            }
            ivClose.setDebouncedClick {
                dismiss()
            }
            tvNotNow.setDebouncedClick {
                Analytics.logEvent2("Sum_StepGoalAchieveDialoge_NotNow_Click", showFirebase = false)
                dismiss()
            }
        }

    }

    // This calls the constructor's onDismiss lambda, not the override. It runs after close, Not
    // now, and any other dismissal.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }


}
