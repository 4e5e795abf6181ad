package com.obvivex.ui.activity.step

import androidx.appcompat.app.AppCompatActivity
import permission.PermissionCallback

/** Opens the step screen for the same entry once activity recognition is granted. */
class PermissionResultListener(private val activity: AppCompatActivity, private val from: Int) : PermissionCallback {
    override fun onGranted() {
        StepActivity.start(activity, from)
    }
}
