package com.obvivex.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager

/** The medication-reminder row of a result page; [attach] shows it and keeps the change callback. */
class ReminderCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    var onChanged: (() -> Unit)? = null
        private set

    fun attach(manager: FragmentManager, activity: Activity, onChanged: () -> Unit) {
        this.onChanged = onChanged
        visibility = View.VISIBLE
    }
}
