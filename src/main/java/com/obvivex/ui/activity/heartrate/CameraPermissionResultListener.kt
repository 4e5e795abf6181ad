/*
 * Reacts to the camera-permission guard's result on the heart-rate guide screen. A rejection opens
 * an explanation dialog whose buttons retry or close the guide. An allowance opens measurement
 * with source GUID and finishes the guide. Both paths call PermissionGuard.dismiss last.
 */
package com.obvivex.ui.activity.heartrate

import app.analytics.Analytics
import com.obvivex.ui.dialog.CameraPermissionsDialog
import guard.PermissionGuard
import permission.CameraPermissionCallback

class CameraPermissionResultListener(
    val fromGuide: Boolean,
    val activity: HeartRateGuidActivity
) : CameraPermissionCallback {
    override fun onRejected(permissionGranted: Boolean) {
        // The click is logged only when fromGuide is false, but the show event below is always
        // logged.
        if (!fromGuide) Analytics.logEventWithParam("HR_CameraPermissionGuid_Reject_Click", "From" to "Guid")

        CameraPermissionsDialog(
            GuidIgotItAction(permissionGranted, activity),
            GuidDialogDismissAction(activity)
        ).show(activity.supportFragmentManager)
        Analytics.logEventWithParam("HR_CameraPermissionGuid2_Show", "From" to "Guid")
        PermissionGuard.dismiss()
    }

    override fun onAllowed(permissionGranted: Boolean) {
        if (!fromGuide) Analytics.logEventWithParam("HR_CameraPermissionGuid_Allow_Click", "From" to "Guid")

        with(activity) {
            HeartRateActivity.start(this, HeartRateActivity.Source.GUID)
            finish()
        }
        PermissionGuard.dismiss()
    }
}
