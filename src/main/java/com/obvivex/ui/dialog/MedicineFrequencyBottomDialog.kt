/*
 * Bottom sheet listing four medicine frequencies, with the current one highlighted. Tapping a row
 * passes that frequency to onFrequencySelected and then closes the sheet allowing state loss. The
 * click listeners are wired before the colours are applied, and both steps are skipped when the
 * sheet is being restored.
 */
package com.obvivex.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.appsinnova.android.bloodsugardiary.R
import com.blankj.utilcode.util.Utils
import com.frame.mvvm.base.fragment.BaseVbBottomSheetDialogFragment
import com.obvivex.databinding.DialogMedicineFrequencyBinding
import com.obvivex.db.entity.Frequency

class MedicineFrequencyBottomDialog(
    private val curFrequency: Frequency = Frequency.EVERY_DAY,
    private val onFrequencySelected: ((Frequency) -> Unit) = {}
) : BaseVbBottomSheetDialogFragment<DialogMedicineFrequencyBinding>() {

    val dismissCallback: (() -> Unit)? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Restored after the screen was recreated, it has lost its callbacks: it closes.
        if (savedInstanceState != null) return dismiss()
        binding?.run {
            tvEveryDay.setOnClickListener {
                selectFrequency(Frequency.EVERY_DAY)
            }
            tvInterval.setOnClickListener {
                selectFrequency(Frequency.INTERVAL)
            }
            tvWorkday.setOnClickListener {
                selectFrequency(Frequency.WORKDAY)
            }
            tvWeekend.setOnClickListener {
                selectFrequency(Frequency.WEEKEND)
            }
        }
        // Colours are resolved through the application context, not the fragment's.
        val normalColor = ContextCompat.getColor(Utils.getApp(), R.color.t1)
        val selectedColor = ContextCompat.getColor(Utils.getApp(), R.color.c5)
        binding?.run {
            // All four rows are first reset to the normal colour, and then only the row matching
            // curFrequency is recoloured. Any other Frequency value leaves every row in the normal
            // colour.
            tvEveryDay.setTextColor(normalColor)
            tvInterval.setTextColor(normalColor)
            tvWorkday.setTextColor(normalColor)
            tvWeekend.setTextColor(normalColor)
            when (curFrequency) {
                Frequency.EVERY_DAY -> {
                    tvEveryDay.setTextColor(selectedColor)

                }

                Frequency.INTERVAL -> {
                    tvInterval.setTextColor(selectedColor)

                }

                Frequency.WORKDAY -> {
                    tvWorkday.setTextColor(selectedColor)

                }

                Frequency.WEEKEND -> {
                    tvWeekend.setTextColor(selectedColor)

                }

                else -> {

                }
            }
        }
    }

    // The callback runs before closing. dismissAllowingStateLoss lets the close go through even
    // after the host has saved its state.
    fun selectFrequency(frequency: Frequency) {
        onFrequencySelected.invoke(frequency)
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }
}
