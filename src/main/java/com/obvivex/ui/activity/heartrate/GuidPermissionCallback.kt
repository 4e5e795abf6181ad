/*
 * Handles the permission request's result from the guide screen. Granted opens measurement with
 * source GUID and finishes the guide; denied only finishes it.
 */
package com.obvivex.ui.activity.heartrate

import permission.PermissionCallback

class GuidPermissionCallback(val activity: HeartRateGuidActivity) : PermissionCallback {
    override fun onGranted() {
        with(activity){
            HeartRateActivity.start(this, HeartRateActivity.Source.GUID)
            finish()
        }
    }
    override fun onDenied() = activity.finish()
}
