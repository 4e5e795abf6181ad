package com.obvivex.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.frame.mvvm.base.fragment.BaseVbBottomSheetDialogFragment
import com.obvivex.databinding.DialogMedicineInfoBinding
import com.obvivex.db.entity.MedicationInfoEntity

class MedicineInfoBottomDialog(
    private val medication: MedicationInfoEntity?,
    private val onEdit: ((MedicationInfoEntity) -> Unit),
    private val onDelete: (() -> Unit)
) : BaseVbBottomSheetDialogFragment<DialogMedicineInfoBinding>() {

    val dismissCallback: (() -> Unit)? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            // With a null medication the fields keep the layout's default text.
            medication?.run {
                tvName.text = name
                tvAll.text = all.toString()
                tvOnce.text = once.toString()
                tvUnit.text = unit
            }
            tvEdit.setOnClickListener {
                // Edit does nothing for a null medication; the sheet stays open.
                medication?.run {
                    dismissAllowingStateLoss()
                    onEdit.invoke(this)
                }
            }
            tvDelete.setOnClickListener {
                // The sheet closes before onDelete runs; no confirmation is asked here.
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
