package com.obvivex.ui.activity.main

import com.obvivex.ui.dialog.NoticeGuideDialog
import popup.ThirdAuthManager

/**
 * Shows the notice guide dialog from [MainActivity] and marks the guide when the dialog returns false.
 */
class NoticeGuideCoroutine(
    private val activity: MainActivity,
) {
    suspend fun run() {
        // Suspends until the dialog returns.
        val shown = NoticeGuideDialog.show(activity, null, NoticeGuideDismissListener)
        // NOTICE_GUIDE is marked here when show returns false, and otherwise by
        // NoticeGuideDismissListener.
        if (!shown) {
            ThirdAuthManager.markShown(ThirdAuthManager.PopupType.NOTICE_GUIDE)
        }
    }
}
