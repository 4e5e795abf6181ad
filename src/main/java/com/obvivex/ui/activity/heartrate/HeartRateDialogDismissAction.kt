/*
 * Finishes the heart-rate measurement activity whenever the explanation dialog is dismissed.
 */
package com.obvivex.ui.activity.heartrate

import androidx.fragment.app.DialogFragment

class HeartRateDialogDismissAction(val activity: HeartRateActivity) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) = activity.finish()
}
