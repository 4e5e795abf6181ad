/*
 * Bottom sheet wrapping a date/time picker whose wheels and layout depend on showType. Every
 * change in the picker is stored in selectedMillis, and OK hands that value to onTimeSelected
 * before closing. dismissCallback fires from onDismiss, so it fires for every kind of closing, but
 * only while the user hasn't changed the date.
 */
package com.obvivex.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.fragment.BaseVbBottomSheetDialogFragment
import com.obvivex.databinding.DialogDateSelectBinding
import app.loading.ViewPulseAnimations
import agent.TimeUtil

class DateSelectDialog(
    private val initialMillis: Long = 0L,
    private val showType: Int = 1,
    private val onTimeSelected: (Long) -> Unit = {},
    private val noMaxLimit: Boolean = false,
    private val minMillisecond: Long? = null,
) : BaseVbBottomSheetDialogFragment<DialogDateSelectBinding>() {

    var dismissCallback: (() -> Unit)? = null
    // Starts at initialMillis, so OK pressed without scrolling returns the initial value (0L by
    // default).
    private var selectedMillis = initialMillis

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Restored after the screen was recreated, it has lost its callbacks: it closes.
        if (savedInstanceState != null) return dismiss()
        binding?.run {
            // showType 1: year-month-day, 3: hour-minute, otherwise year-month-day-hour-minute
            if (showType == 1) {
                this.datePicker.setLayout(R.layout.layout_picker_ymd)
                this.datePicker.setDisplayType(intArrayOf(0, 1, 2))
            } else if (showType == 3) {
                this.datePicker.setLayout(R.layout.layout_picker_hhmm)
                this.datePicker.setDisplayType(intArrayOf(3, 4))
            } else {
                this.datePicker.setLayout(R.layout.layout_picker_ymdhm)
                this.datePicker.setDisplayType(intArrayOf(0, 1, 2, 3, 4))
            }
            this.datePicker.setDefaultMillisecond(initialMillis)
            this.datePicker.showLabel(false)
            this.datePicker.setThemeColor(ContextCompat.getColor(requireContext(), R.color.t1))
            this.datePicker.setDividerColor(ContextCompat.getColor(requireContext(), R.color.i1_4))
            this.datePicker.setTextSize(24, 28)
            // Range limits apply only to the date-only mode. The maximum is the current time
            // unless noMaxLimit is set, and the minimum is applied only when given.
            if (showType == 1) {
                if (!noMaxLimit) {
                    this.datePicker.setMaxMillisecond(TimeUtil.currentMillis())
                }
                minMillisecond?.let {
                    this.datePicker.setMinMillisecond(it)
                }
            }
            this.datePicker.setOnDateTimeChangedListener { data ->
                // once the date changes, dismissing no longer runs the dismiss callback
                dismissCallback = null
                selectedMillis = data
            }
            ViewPulseAnimations.setDebouncedClick(tvOk) {
                // If the date was never changed, dismissCallback is still set, so the dismiss that
                // follows also runs it after onTimeSelected.
                onTimeSelected.invoke(selectedMillis)
                dismiss()
            }
        }
    }

    // onDismiss also runs for back-press and outside-tap closing, which don't go through
    // dismiss().
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }
}
