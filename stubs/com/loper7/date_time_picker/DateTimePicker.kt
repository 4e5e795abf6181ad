// Stand-in for loper7's DateTimePicker (com.github.loper7:DateTimePicker, not served here): one
// NumberPicker column per shown field (0 year, 1 month, 2 day, 3 hour, 4 minute), taken in order
// from the layout given to setLayout (else built side by side), kept between the minimum and maximum time.
package com.loper7.date_time_picker

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.NumberPicker
import java.util.Calendar

class DateTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val fields = intArrayOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE)
    private val calendar = Calendar.getInstance()
    private var types = intArrayOf(0, 1, 2, 3, 4)
    private var pickers = listOf<NumberPicker>()
    /** With no minimum given, the range reaches back to 1900, as far as a birthday needs. */
    private var minMillis = Calendar.getInstance().apply { clear(); set(1900, Calendar.JANUARY, 1) }.timeInMillis
    private var maxMillis = Long.MAX_VALUE
    private var listener: ((Long) -> Unit)? = null

    private var customLayout = false

    init {
        defaultColumns()
    }

    /** Without a layout given, one column a shown field, side by side. */
    private fun defaultColumns() {
        removeAllViews()
        val row = android.widget.LinearLayout(context)
        pickers = types.map { NumberPicker(context).also { row.addView(it) } }
        pickers.forEach { it.setOnValueChangedListener { picker, _, value -> onPicked(picker, value) } }
        addView(row)
        bind()
    }

    /**
     * Unlike the library, which finds its columns by view id, this stub takes every NumberPicker
     * under the layout in the order met, so that order must match the display types.
     */
    fun setLayout(layout: Int) {
        customLayout = true
        removeAllViews()
        val root = LayoutInflater.from(context).inflate(layout, this, true)
        val found = ArrayList<NumberPicker>()
        fun collect(view: View) {
            if (view is NumberPicker) found.add(view) else if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        pickers = found
        pickers.forEach { it.setOnValueChangedListener { picker, _, value -> onPicked(picker, value) } }
        bind()
    }

    fun setDisplayType(types: IntArray) {
        this.types = types
        if (!customLayout) return defaultColumns()
        bind()
    }

    /** The picked time. */
    val millisecond: Long get() = calendar.timeInMillis

    fun setDefaultMillisecond(millis: Long) {
        calendar.timeInMillis = millis
        bind()
    }

    fun setMinMillisecond(millis: Long) {
        minMillis = millis
        bind()
    }

    fun setMaxMillisecond(millis: Long) {
        maxMillis = millis
        bind()
    }

    /** Field names beside the columns; this stand-in shows none. */
    fun showLabel(show: Boolean) {}

    /**
     * Below API 29 this stub changes no colour, and from 29 it colours all of a column's text; the
     * library colours the picked row on any version.
     */
    fun setThemeColor(color: Int) {
        if (Build.VERSION.SDK_INT >= 29) pickers.forEach { it.textColor = color }
    }

    /** The lines around the chosen row; NumberPicker keeps its own. */
    fun setDividerColor(color: Int) {}

    /**
     * This stub ignores normal and applies selected to every row, as sp and only from API 29; the
     * library sizes normal and picked rows apart.
     */
    fun setTextSize(normal: Int, selected: Int) {
        if (Build.VERSION.SDK_INT >= 29) pickers.forEach { it.textSize = selected * resources.displayMetrics.scaledDensity }
    }

    fun setOnDateTimeChangedListener(listener: (Long) -> Unit) {
        this.listener = listener
    }

    private fun onPicked(picker: NumberPicker, value: Int) {
        val type = types.getOrNull(pickers.indexOf(picker)) ?: return
        if (type == 2) calendar.set(Calendar.DAY_OF_MONTH, value)
        else {
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(fields[type], if (type == 1) value - 1 else value)
            calendar.set(Calendar.DAY_OF_MONTH, minOf(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        }
        bind()
        listener?.invoke(calendar.timeInMillis)
    }

    private fun bind() {
        calendar.timeInMillis = calendar.timeInMillis.coerceIn(minMillis, maxMillis)
        val minYear = Calendar.getInstance().apply { timeInMillis = minMillis }.get(Calendar.YEAR).coerceAtLeast(1900)
        val maxYear = if (maxMillis == Long.MAX_VALUE) 2100 else Calendar.getInstance().apply { timeInMillis = maxMillis }.get(Calendar.YEAR)
        pickers.forEachIndexed { i, picker ->
            val type = types.getOrNull(i) ?: return@forEachIndexed
            val (low, high) = when (type) {
                0 -> minYear to maxYear
                1 -> 1 to 12
                2 -> 1 to calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                3 -> 0 to 23
                else -> 0 to 59
            }
            picker.minValue = low
            picker.maxValue = high
            picker.value = calendar.get(fields[type]) + if (type == 1) 1 else 0
        }
    }
}
