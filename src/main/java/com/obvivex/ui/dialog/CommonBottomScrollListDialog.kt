package com.obvivex.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A one-choice list with [selected] checked; a pick hands its index to [onPick] and closes. */
class CommonBottomScrollListDialog(
    private val items: List<String> = emptyList(),
    private val selected: String = "",
    private val onPick: (Int) -> Unit = {},
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(items.toTypedArray(), items.indexOf(selected)) { _, which ->
                onPick(which)
                dismiss()
            }
            .create()
            // Restored after the screen was recreated, it has lost its callbacks: it closes.
            .also { if (savedInstanceState != null) dismiss() }

    fun showDialog(manager: FragmentManager) = show(manager, "CommonBottomScrollListDialog")

    fun show(manager: FragmentManager) = showDialog(manager)
}
