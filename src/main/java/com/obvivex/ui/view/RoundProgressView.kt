/*
 * Draws a full background ring in one colour, then an arc in another colour clockwise from the
 * top, 3.6 degrees per progress point.
 */
package com.obvivex.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring that fills clockwise from the top with the progress, 0 to 100. */
class RoundProgressView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var progress = 0
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 12 * resources.displayMetrics.density
    }
    private val rect = RectF()

    fun setProgress(value: Int) {
        // Clamping keeps the sweep within 0 to 360 degrees; 150 becomes 100, a full ring.
        progress = value.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Half the stroke width is inset so the centred stroke stays inside the view.
        val inset = paint.strokeWidth / 2
        rect.set(inset, inset, width - inset, height - inset)
        paint.color = Color.parseColor("#FFD6D6")
        canvas.drawArc(rect, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#E53935")
        canvas.drawArc(rect, -90f, 3.6f * progress, false, paint)
    }
}
