package com.obvivex.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.frame.mvvm.base.fragment.BaseVbDialogFragment
import com.obvivex.databinding.DialogUpdateVersionBinding

class UpdateVersionDialog : BaseVbDialogFragment<DialogUpdateVersionBinding>() {
    @SuppressLint("SetTextI18n")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Setting up a bound view always fails here
        if (binding != null) {
            throw NullPointerException()
        }
    }
}
