/*
 * Turns a SeekBar into a 0–1000 value control. setValue moves the thumb. setValueChangeListener
 * passes on each change as this view, the value and whether the user made it.
 */
package com.obvivex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/** The cup-volume ruler: a value from 0 to 1000 ml; the listener hears each change. */
class TuneWheel(context: Context, attrs: AttributeSet? = null) : SeekBar(context, attrs) {
    init {
        max = 1000
    }

    fun setValue(value: Int) {
        // Setting a value in code also reaches the listener, with fromUser false.
        progress = value
    }

    fun setValueChangeListener(listener: (TuneWheel, Int, Boolean) -> Unit) {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = listener(this@TuneWheel, progress, fromUser)
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
