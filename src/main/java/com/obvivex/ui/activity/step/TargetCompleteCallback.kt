package com.obvivex.ui.activity.step

import popup.ThirdAuthManager

/**
 * Passed to StepTargetCompleteDialog as its callback.
 */
internal object TargetCompleteCallback : (() -> Unit) {
    override fun invoke() {
        // The goal sheet was a popup: the running popup is done.
        ThirdAuthManager.markShown(null)
    }
}
