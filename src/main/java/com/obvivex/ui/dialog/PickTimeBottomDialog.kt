package com.obvivex.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.fragment.BaseVbBottomSheetDialogFragment
import com.obvivex.databinding.DialogPickTimeBinding

/**
 * Picks a time of day (hour and minute) and hands it on as epoch milliseconds; an existing time
 * can be deleted instead when [onDelete] is given.
 */
class PickTimeBottomDialog(
    private val initTime: Long? = null,
    private val onInit: (Long) -> Unit = {},
    private val onDelete: (() -> Unit)? = null,
    private val buttonBackground: Int = R.color.c1,
) : BaseVbBottomSheetDialogFragment<DialogPickTimeBinding>() {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Restored after the screen was recreated, it has lost its callbacks: it closes.
        if (savedInstanceState != null) return dismiss()
        var picked = initTime ?: System.currentTimeMillis()
        binding?.run {
            datePicker.setLayout(R.layout.layout_picker_hhmm)
            datePicker.setDisplayType(intArrayOf(3, 4))
            datePicker.setDefaultMillisecond(picked)
            datePicker.setOnDateTimeChangedListener { picked = it }
            tvOk.setBackgroundResource(buttonBackground)
            tvOk.setOnClickListener {
                dismissAllowingStateLoss()
                onInit(picked)
            }
            tvDelete.isVisible = onDelete != null && initTime != null
            tvDelete.setOnClickListener {
                dismissAllowingStateLoss()
                onDelete?.invoke()
            }
        }
    }
}
