package com.obvivex.ui.activity.main

import androidx.fragment.app.DialogFragment
import popup.ThirdAuthManager

/**
 * Callback of the notice guide dialog: marks the notice guide.
 */
object NoticeGuideDismissListener : Function1<DialogFragment, Unit> {
    /**
     * The dialog argument is ignored; any call marks the guide.
     */
    override fun invoke(dialog: DialogFragment) {
        ThirdAuthManager.markShown(ThirdAuthManager.PopupType.NOTICE_GUIDE)
    }
}
