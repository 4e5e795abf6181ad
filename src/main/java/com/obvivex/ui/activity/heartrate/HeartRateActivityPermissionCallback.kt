/*
 * Denied camera permission finishes the measurement activity; granted permission starts measuring.
 */
package com.obvivex.ui.activity.heartrate

import permission.PermissionCallback

class HeartRateActivityPermissionCallback (val activity: HeartRateActivity) : PermissionCallback {
    override fun onDenied() = activity.finish()
    override fun onGranted() =
        HeartRateActivity.startMeasure(activity)
}
