/*
 * Bottom sheet that reports a water target of targetAmount cups. It shows the total and per-cup
 * millilitres, taking the cup size from AppSettings. It can share a PNG snapshot of its content
 * area and closes from the close or "not now" buttons. After the base handling, dismissal always
 * calls the constructor's onDismiss callback.
 */
package com.obvivex.ui.dialog

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.fragment.BaseVbBottomSheetDialogFragment
import com.obvivex.databinding.DialogWaterTargetCompleteBinding
import app.analytics.Analytics
import util.DensityUtil
import app.loading.setDebouncedClick
import gd.DateFormatter
import gd.ShareUtil
import settings.AppSettings
import storage.AgentStorage

/**
 * targetAmount counts cups, not millilitres; it is multiplied by the cup size to get the total. A
 * recreated instance gets the defaults.
 */
class WaterTargetCompleteDialog(
    private val targetAmount: Int = 0,
    private val onDismiss: () -> Unit = {}
) : BaseVbBottomSheetDialogFragment<DialogWaterTargetCompleteBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Restored after the screen was recreated, it has lost its callbacks: it closes.
        if (savedInstanceState != null) return dismiss()
        binding?.let {
            Analytics.logEvent("Sum_WaterGoalAchieveDialoge_Show", false)
            // Places tvNotNow 20 dp below the element above it, converted to pixels through
            // DensityUtil.dp2px.
            AgentStorage.setTopMargin(it.tvNotNow, DensityUtil.dp2px(this, 20))

            val cupSize = AppSettings.cupSize
            // Example: 8 cups at a cup size of 250 display as "2000ML".
            it.tvTotalMl.text = (targetAmount * cupSize).toString() + "ML"
            it.tvCupMl.text = "" + cupSize + "ML"
            // The count is placed directly before the localized App_Water7 text, with no separator
            // added.
            it.tvDesc.text = "" + targetAmount + getText(R.string.App_Water7)

            it.tvShare.setDebouncedClick { _ ->
                Analytics.logEvent("Sum_WaterGoalAchieveDialoge_Share_Click", false)
                // Render the content area into a bitmap and share it as an image
                val width = it.clContent.width
                // Width and height come from the current layout, and Bitmap.createBitmap requires
                // both to be positive.
                val height = it.clContent.height
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // Draws the content view's hierarchy onto the canvas, so the image matches what is
                // currently on screen.
                it.clContent.draw(canvas)
                bitmap?.let {
                    // The file name is the app name, an underscore and the current time formatted
                    // with "yyy-MM-dd", ending in ".png".
                    val shareFileName =
                        getString(R.string.pressure_app_name) + "_" + DateFormatter.format(
                            System.currentTimeMillis(),
                            "yyy-MM-dd"
                        ) + ".png"
                    // If the fragment is no longer attached to a context, nothing is shared.
                    // Otherwise, the path from saveBitmap is wrapped in a share intent and
                    // launched.
                    context?.let { context ->
                        startActivity(ShareUtil.getShareIntent(context, ShareUtil.saveBitmap(context, bitmap, shareFileName)))
                    }
                }
            }

            // Unlike "not now", closing this way logs no analytics event.
            it.ivClose.setDebouncedClick { _ ->
                dismiss()
            }
            it.tvNotNow.setDebouncedClick { _ ->
                Analytics.logEvent("Sum_WaterGoalAchieveDialoge_NotNow_Click", false)
                dismiss()
            }
        }
    }

    // The base dismissal runs before the caller's callback.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }
}
