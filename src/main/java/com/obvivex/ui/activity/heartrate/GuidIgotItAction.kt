/*
 * Handles the explanation dialog's confirm button on the guide screen. It logs the click, then
 * re-requests permission when permissionGranted is true, or otherwise clicks btnStart again.
 */
package com.obvivex.ui.activity.heartrate

import app.analytics.Analytics
import permission.PermissionRequest

class GuidIgotItAction(val permissionGranted: Boolean,val activity: HeartRateGuidActivity) : () -> Unit {
    override fun invoke() {
        Analytics.logEventWithParam("HR_CameraPermissionGuid2_IGOTIT_Click", "From" to "Guid")
        if (permissionGranted) {
            PermissionRequest.request(activity, GuidPermissionCallback(activity))
        } else {
            activity.binding.btnStart.performClick()
        }
    }
}
