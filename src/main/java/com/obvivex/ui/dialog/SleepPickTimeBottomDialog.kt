/*
 * A bottom sheet wrapping a date-time picker, configured from constructor options: the start time,
 * which controls are shown, the switch state and the button background. The chosen time leaves by
 * two paths. Continue passes the raw picker millis to onTimeSelected and dismisses. Every
 * dismissal, including the one after Continue, passes the normalized millis to onTimePicked, so a
 * Continue tap fires both callbacks when both are set.
 */
package com.obvivex.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.fragment.BaseVbBottomSheetDialogFragment
import com.obvivex.databinding.DialogSleepPickTimeBinding
import gd.DateFormatter

class SleepPickTimeBottomDialog(private val initialMillis: Long? = null,
                                private val onTimeSelected: ((Long) -> Unit)? = null,
                               private val onSwitchChanged: ((Boolean) -> Unit)? = null,
                               private val onTimePicked: ((Long) -> Unit)? = null,
                               private val showContinue: Boolean = true,
                                private val switchChecked: Boolean = false,
                               private val showSwitch: Boolean = false,
                               private val backgroundRes: Int? = null) : BaseVbBottomSheetDialogFragment<DialogSleepPickTimeBinding>() {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            dateTimePicker.setThemeColor(ContextCompat.getColor(requireContext(), R.color.t1))
            dateTimePicker.setDividerColor(ContextCompat.getColor(requireContext(), R.color.i1_4))
            dateTimePicker.setTextSize(24, 28)
            // A null initialMillis leaves the picker at its own default.
            initialMillis?.let { dateTimePicker.setDefaultMillisecond(it) }
            backgroundRes?.let { btnContinue.setBackgroundResource(it) }
            btnContinue.setOnClickListener {
                onTimeSelected?.invoke(dateTimePicker.millisecond)
                dismiss()
            }

            btnContinue.visibility = if (showContinue) View.VISIBLE else View.GONE
            llSwitch.visibility = if (showSwitch) View.VISIBLE else View.GONE
            switchView.isChecked = switchChecked
            // The listener is installed only when a callback exists, and after isChecked is set,
            // so the initial state never reaches the callback.
            onSwitchChanged?.let { switchView.setOnCheckedChangeListener { _, isChecked -> it.invoke(isChecked) } }
            btnClose.setOnClickListener { dismiss() }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If the binding is already gone, 0L is used, and it still goes through normalizeMillis to
        // onTimePicked.
        val time = binding?.dateTimePicker?.millisecond ?: 0L
        onTimePicked?.invoke(DateFormatter.normalizeMillis(time))
    }
}
