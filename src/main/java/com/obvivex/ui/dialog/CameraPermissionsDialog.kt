package com.obvivex.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obvivex.databinding.DialogCameraPermissionsBinding

/**
 * Explains why the camera is needed after it was refused. "I got it" runs [onIGotIt]; leaving
 * the dialog any other way runs [onDismiss].
 */
class CameraPermissionsDialog(
    private val onIGotIt: () -> Unit = {},
    private val onDismiss: (DialogFragment) -> Unit = {}
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogCameraPermissionsBinding.inflate(inflater, container, false)
        // Restored after the screen was recreated, it has lost its callbacks: it closes.
        if (savedInstanceState != null) dismiss()
        binding.tvGotIt.setOnClickListener {
            dismiss()
            onIGotIt()
        }
        return binding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismiss(this)
    }

    fun show(manager: FragmentManager) = show(manager, "CameraPermissionsDialog")
}
