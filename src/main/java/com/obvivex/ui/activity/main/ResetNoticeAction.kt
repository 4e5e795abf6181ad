package com.obvivex.ui.activity.main

import popup.ThirdAuthManager

/**
 * Calls [ThirdAuthManager.markShown] without a type.
 */
object ResetNoticeAction : () -> Unit {
    override fun invoke() {
        // Passes null as the type; markShown decides what that marks.
        ThirdAuthManager.markShown(null)
    }
}
