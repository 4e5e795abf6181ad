package com.obvivex.ui.activity.step

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import permission.PermissionRequester

/** "Open" on the step permission guide: asks for activity recognition; a grant opens the step screen. */
class GuideConfirmAction(private val activity: AppCompatActivity) : () -> Unit {
    override fun invoke() {
        PermissionRequester(activity).permission(Manifest.permission.ACTIVITY_RECOGNITION)
            .request(PermissionResultListener(activity, StepActivity.source))
    }
}
