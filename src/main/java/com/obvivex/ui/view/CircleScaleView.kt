/*
 * Draws a light-grey full ring, then three coloured arcs end to end over it, clockwise from the
 * top, each sweeping its share of 360 degrees. The shares are plain fields with no redraw of their
 * own.
 */
package com.obvivex.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring split into the high, normal and low shares (0 to 1) of the index chart. */
class CircleScaleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    var highProportion = 0f
    var normalProportion = 0f
    var lowProportion = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 16 * resources.displayMetrics.density
    }
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // ring inside the view.
        val inset = paint.strokeWidth / 2
        rect.set(inset, inset, width - inset, height - inset)
        paint.color = Color.LTGRAY
        canvas.drawArc(rect, 0f, 360f, false, paint)
        // -90 degrees is the top. Each arc starts where the last one ended, so shares of 0.5, 0.4
        // and 0.3 wrap 0.2 past the start.
        var start = -90f
        for ((share, color) in listOf(highProportion to "#E53935", normalProportion to "#18AC00", lowProportion to "#3D8BFF")) {
            paint.color = Color.parseColor(color)
            canvas.drawArc(rect, start, share * 360f, false, paint)
            start += share * 360f
        }
    }
}
