/*
 * Bottom sheet that shows a medication's name, totals and unit, and offers Edit, Delete and
 * Cancel. Edit writes the shown text back into an entity, closes the sheet and passes that entity
 * to onEdit. Delete closes the sheet, then calls onDelete.
 */
package com.obvivex.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.frame.mvvm.base.fragment.BaseVbBottomSheetDialogFragment
import com.obvivex.databinding.DialogMedicineInfoBinding
import com.obvivex.db.entity.MedicationInfoEntity

class MedicineInfoBottomDialog(
    private val medication: MedicationInfoEntity? = null,
    private val onEdit: ((MedicationInfoEntity) -> Unit) = {},
    private val onDelete: (() -> Unit) = {}
) : BaseVbBottomSheetDialogFragment<DialogMedicineInfoBinding>() {

    val dismissCallback: (() -> Unit)? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Restored after the screen was recreated, it has lost its callbacks: it closes.
        if (savedInstanceState != null) return dismiss()
        binding?.run {
            medication?.run {
                tvName.text = name
                // Float amounts are shown through toString, so 2f appears as "2.0".
                tvAll.text = all.toString()
                tvOnce.text = once.toString()
                tvUnit.text = unit
            }
            tvEdit.setOnClickListener {
                // The fields are stored into the medication, or into a new one when none was given.
                (medication ?: MedicationInfoEntity(0L, "", 0f, 0f, "")).run {
                    name = tvName.text.toString()
                    // Text that doesn't parse as a number becomes 0f. For example, "2.5" gives
                    // 2.5f, while "" or "abc" gives 0f.
                    all = tvAll.text.toString().toFloatOrNull() ?: 0f
                    once = tvOnce.text.toString().toFloatOrNull() ?: 0f
                    unit = tvUnit.text.toString()
                    // When a medication was passed in, this edits that same object in place, and
                    // the sheet is closed before onEdit sees it.
                    dismissAllowingStateLoss()
                    onEdit.invoke(this)
                }
            }
            tvDelete.setOnClickListener {
                dismissAllowingStateLoss()
                onDelete.invoke()
            }
            tvCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }
}
