/*
 * A bottom sheet that prompts for the activity-recognition permission. The open button only logs
 * and calls onOpenClick. The dialog notices the grant itself in onResume, which runs again when
 * the user comes back to the screen, then calls onGranted and closes. Each step logs an analytics
 * event.
 */
package com.obvivex.ui.dialog

import android.Manifest
import android.os.Bundle
import android.view.View
import com.frame.mvvm.base.fragment.BaseVbBottomSheetDialogFragment
import com.obvivex.databinding.DialogStepPerGuideBinding
import app.analytics.Analytics
import app.loading.setDebouncedClick
import permission.PermissionRequest

class StepPermissionGuideDialog(private val onOpenClick: () -> Unit = {}, private val backgroundRes: Int? = null, private val onGranted: (() -> Unit)? = null) : BaseVbBottomSheetDialogFragment<DialogStepPerGuideBinding>(){
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Restored after the screen was recreated, it has lost its callbacks: it closes.
        if (savedInstanceState != null) return dismiss()
        Analytics.logEvent2("Sum_HealthPermissionDialoge_Show", showFirebase = false)
        binding?.apply {
            tvOpen.setDebouncedClick {
                Analytics.logEvent2("Sum_HealthPermissionDialoge_Open_Click", showFirebase = false)
                onOpenClick()
            }
            ivClose.setDebouncedClick {
                dismiss()
                Analytics.logEvent2("Sum_HealthPermissionDialoge_Close_Click", showFirebase = false)
            }

            backgroundRes?.let { tvOpen.setBackgroundResource(it) }
        }

    }

    // This check runs on every resume, including the first showing, so a permission that is
    // already held closes the dialog right away after onGranted. Any exception, such as
    // requireActivity failing while the fragment is detached, is swallowed and the dialog stays
    // open.
    override fun onResume() {
        super.onResume()
        try {
            if (PermissionRequest.hasPermission(requireActivity(), Manifest.permission.ACTIVITY_RECOGNITION)){
                Analytics.logEvent2("Sum_HealthPermission_Opened", showFirebase = false)
                onGranted?.invoke()
                dismiss()
            }
        } catch (e: Exception) {

        }
    }

}
