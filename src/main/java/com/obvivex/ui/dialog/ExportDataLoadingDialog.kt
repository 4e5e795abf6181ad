/*
 * Shows the export loading layout as a dialog. initView sets nothing, so everything on screen
 * comes from the layout and the base class.
 */
package com.obvivex.ui.dialog

import android.os.Bundle
import android.view.View
import com.frame.mvvm.base.fragment.BaseVbDialogFragment
import com.obvivex.databinding.DialogLoadingExportDataBinding

class ExportDataLoadingDialog : BaseVbDialogFragment<DialogLoadingExportDataBinding>() {

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

}
