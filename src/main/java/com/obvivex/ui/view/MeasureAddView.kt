/*
 * Builds a vertical panel of three tappable rows, one per add type, that starts hidden. show
 * stores the listener and reveals the panel; dismiss hides it and drops the listener.
 */
package com.obvivex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.appsinnova.android.bloodsugardiary.R
import measure.MeasureSource

/** The panel that the add button opens: add a heart rate, a blood pressure or a blood sugar. */
class MeasureAddView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface AddTypeListener {
        fun resetArrowRotation()
        fun onAddTypeSelected(source: MeasureSource)
    }

    private var listener: AddTypeListener? = null

    init {
        orientation = VERTICAL
        visibility = View.GONE
        setBackgroundResource(R.color.hr_white)
        item(R.string.App_HR_AddHeartRate, MeasureSource.AddHR)
        item(R.string.App_HR_AddPressure, MeasureSource.AddBP)
        item(R.string.App_HR_AddSugar, MeasureSource.AddBG)
    }

    /**
     * Padding comes from the 48dp minimum height: a third on each side and a quarter above and
     * below. At density 3 that is 144 px, giving 48 and 36.
     */
    private fun item(text: Int, source: MeasureSource) = addView(TextView(context).apply {
        setText(text)
        setTextColor(context.getColor(R.color.hr_text))
        minHeight = (48 * resources.displayMetrics.density).toInt()
        setPadding(minHeight / 3, minHeight / 4, minHeight / 3, minHeight / 4)
        setOnClickListener {
            // The listener is copied first because dismiss clears the field. The copy still gets
            // the arrow reset and the selection.
            val l = listener
            dismiss()
            l?.resetArrowRotation()
            // If the panel was never shown, the listener is null and a tap only hides the panel.
            l?.onAddTypeSelected(source)
        }
    })

    /** Opens the panel on the page of [from]. */
    fun show(from: MeasureSource, listener: AddTypeListener) {
        this.listener = listener
        visibility = View.VISIBLE
    }

    fun dismiss() {
        listener = null
        visibility = View.GONE
    }
}
