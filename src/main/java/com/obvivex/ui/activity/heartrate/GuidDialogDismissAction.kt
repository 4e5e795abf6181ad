/*
 * Finishes the guide activity whenever the explanation dialog is dismissed.
 */
package com.obvivex.ui.activity.heartrate

import androidx.fragment.app.DialogFragment

class GuidDialogDismissAction(val activity: HeartRateGuidActivity) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) = activity.finish()
}
