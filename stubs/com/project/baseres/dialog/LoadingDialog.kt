// Stand-in for the product maker's base resource library: a small loading dialog (spinner and message).
package com.project.baseres.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class LoadingDialog(private val msg: String = "") : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            if (msg.isNotEmpty()) addView(TextView(context).apply { text = msg })
        }

    fun show(manager: FragmentManager) {
        if (!isAdded) show(manager, "LoadingDialog")
    }
}
