package com.obvivex.ui.activity.step

import xb.ThirdAuthManager

/**
 * Passed to StepTargetCompleteDialog as its callback.
 */
internal object TargetCompleteCallback : (() -> Unit) {
    override fun invoke() {
        // Calls ThirdAuthManager.logout with null each time it is invoked.
        ThirdAuthManager.logout(null)
    }
}
