/*
 * Bottom sheet that shows developer and email lines, each joined from two string resources.
 * Copying places only the second email resource on the clipboard, then closes the sheet.
 */
package com.obvivex.ui.dialog

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import com.appsinnova.android.bloodsugardiary.R
import com.blankj.utilcode.util.ToastUtils
import com.frame.mvvm.base.fragment.BaseVbBottomSheetDialogFragment
import com.obvivex.databinding.DialogContactUsBinding
import app.loading.ViewPulseAnimations

class ContactUsDialog : BaseVbBottomSheetDialogFragment<DialogContactUsBinding>() {

    @SuppressLint("SetTextI18n")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            tvDeveloper.text = getString(R.string.App_Developer) + getString(R.string.App_Developer1)
            tvEmail.text = getString(R.string.App_Email) + getString(R.string.App_Email1)

            ViewPulseAnimations.setDebouncedClick(ivClose) {
                dismiss()
            }
            ViewPulseAnimations.setDebouncedClick(tvCopyEmail) {
                dismiss()
                // The clipboard service is taken from the clicked view's context.
                val cm = it.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("", getString(R.string.App_Email1)))
                // The toast is shown only up to API 32, because from API 33 the system shows its
                // own notice when content is copied.
                if (Build.VERSION.SDK_INT <= 32) {
                    ToastUtils.showShort(R.string.App_CopySeccess)
                }
            }
        }
    }
}
