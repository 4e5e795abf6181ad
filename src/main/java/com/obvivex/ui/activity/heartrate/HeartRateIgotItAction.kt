/*
 * Handles the explanation dialog's confirm button on the measurement screen, logging From as Use.
 * It re-requests permission with a callback that starts measuring, or otherwise calls
 * requestCamera.
 */
package com.obvivex.ui.activity.heartrate

import app.analytics.Analytics
import permission.PermissionRequest

class HeartRateIgotItAction (val permissionGranted: Boolean, val activity: HeartRateActivity) : () -> Unit {
    override fun invoke() {
        Analytics.logEventWithParam("HR_CameraPermissionGuid2_IGOTIT_Click", "From" to "Use")
        if (permissionGranted) {
            PermissionRequest.request(activity, HeartRateActivityPermissionCallback(activity))
        } else {
            activity.requestCamera()
        }
    }
}
