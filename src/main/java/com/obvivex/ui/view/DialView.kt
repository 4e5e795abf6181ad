/*
 * Wraps a NumberPicker held to 20..300 in a FrameLayout and exposes its value and its change
 * callback as Kotlin members.
 */
package com.obvivex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.NumberPicker

/** A wheel of whole numbers from 20 to 300, for one blood-pressure or pulse value. */
class DialView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val picker = NumberPicker(context).apply {
        minValue = 20
        maxValue = 300
        wrapSelectorWheel = false
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values are chosen on the wheel rather than typed.
        descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
    }

    init {
        addView(picker)
    }

    var value: Int
        get() = picker.value
        set(v) {
            picker.value = v
        }

    fun setOnValueChangedListener(listener: (Int) -> Unit) {
        picker.setOnValueChangedListener { _, _, v -> listener(v) }
    }
}
