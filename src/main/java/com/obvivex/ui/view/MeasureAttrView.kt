package com.obvivex.ui.view

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.ui.dialog.CommonBottomScrollListDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The time and the measuring state of a record, one row each; a tap on a row opens its picker.
 */
class MeasureAttrView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    val tvTime = row()
    val tvStatus = row()

    init {
        orientation = VERTICAL
    }

    private fun row() = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        minHeight = (48 * resources.displayMetrics.density).toInt()
        setTextColor(ContextCompat.getColor(context, R.color.t1))
    }

    /** Puts the two rows in place, once. */
    fun setup() {
        if (tvTime.parent == null) {
            addView(tvTime)
            addView(tvStatus)
        }
    }

    /** Shows [timestamp]; a tap calls [onShown] and picks a date, then a time, for [onSaved]. */
    fun bindTime(timestamp: Long, onSaved: (Long) -> Unit, onShown: () -> Unit) {
        tvTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(timestamp))
        tvTime.setOnClickListener {
            onShown()
            val c = Calendar.getInstance().apply { timeInMillis = timestamp }
            DatePickerDialog(context, { _, y, m, d ->
                TimePickerDialog(context, { _, h, min ->
                    c.set(y, m, d, h, min)
                    onSaved(c.timeInMillis)
                    bindTime(c.timeInMillis, onSaved, onShown)
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show()
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show()
        }
    }

    /** Shows the state [current]; a tap lists [items] and hands the picked index to [onPick]. */
    fun bindStatus(current: Int, items: List<String>, onPick: (Int) -> Unit) {
        tvStatus.setText(current)
        tvStatus.setOnClickListener {
            CommonBottomScrollListDialog(items, context.getString(current), onPick)
                .showDialog((context as FragmentActivity).supportFragmentManager)
        }
    }
}
