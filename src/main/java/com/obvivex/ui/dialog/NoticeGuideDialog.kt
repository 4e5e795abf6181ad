/*
 * Shows a guide asking the user to turn on notifications, with text chosen by the measure source.
 * The companion show checks the permission first. When notifications are already on, it skips the
 * dialog and calls the dismissal callback at once, so callers can handle both paths alike. Inside
 * the dialog, Open runs the caller's hook, asks PermissionHelper for the permission and then
 * closes, while Close only closes. onDismiss reports every close.
 */
package com.obvivex.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.fragment.BaseVbDialogFragment
import com.obvivex.databinding.DialogNoticeGuideBinding
import measure.MeasureSource
import notice.PermissionHelper

/**
 * Asks for notifications so that the reminders of [source] can show. "Open" runs [onOpen] and asks
 * for the permission; every dismissal runs [dismissCallback].
 */
class NoticeGuideDialog(
    private val source: MeasureSource? = null,
    private val onOpen: () -> Unit = {},
    private val dismissCallback: (DialogFragment) -> Unit = {}
) : BaseVbDialogFragment<DialogNoticeGuideBinding>() {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Without a binding there is nothing to fill, so setup stops here.
        val binding = binding ?: return
        binding.tvContent.setText(
            when (source) {
                MeasureSource.Pressure -> R.string.notice_guide_pressure
                MeasureSource.HeartRate -> R.string.notice_guide_heart_rate
                MeasureSource.Sugar -> R.string.notice_guide_sugar
                MeasureSource.Medicine -> R.string.notice_guide_medicine
                else -> R.string.notice_guide_content
            }
        )
        binding.tvOpen.setOnClickListener {
            onOpen()
            PermissionHelper.requestNotificationPermission(requireActivity(), null)
            // Allowing state loss lets the dialog close even after the host activity has saved its
            // state.
            dismissAllowingStateLoss()
        }
        binding.tvClose.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for both buttons and for any other way the dialog is dismissed.
        dismissCallback(this)
    }

    companion object {
        /** Shows the guide while notifications are off and returns true; else runs [onDismiss] at once. */
        fun show(activity: FragmentActivity, source: MeasureSource?, onDismiss: (DialogFragment) -> Unit = {}): Boolean =
            show(activity, source, {}, onDismiss)

        fun show(activity: FragmentActivity, source: MeasureSource?, onOpen: () -> Unit, onDismiss: (DialogFragment) -> Unit): Boolean {
            val dialog = NoticeGuideDialog(source, onOpen, onDismiss)
            if (PermissionHelper.isNotificationEnabled(activity)) {
                // Notifications are already on, so the dialog is never shown. The callback still
                // receives this unshown instance so the caller's next step runs, and false tells
                // the caller that nothing was displayed.
                onDismiss(dialog)
                return false
            }
            dialog.showDialog(activity.supportFragmentManager)
            return true
        }
    }
}
