package com.obvivex.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import util.DensityUtil

/**
 * A ring of coloured segments: segment i (colour [colorList] i) runs up to the value [valueList] i,
 * the last value closing the ring. The ring is coloured from the top clockwise up to the progress,
 * grey after it.
 */
class RecordProgressView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var colorList: List<Int> = emptyList()
    var valueList: List<Int> = emptyList()
    var progress = 0
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DensityUtil.dp(context, 12).toFloat()
    }
    private val rect = RectF()

    fun setProgress(value: Int) {
        progress = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        rect.set(inset, inset, width - inset, height - inset)
        paint.color = Color.LTGRAY
        canvas.drawArc(rect, 0f, 360f, false, paint)
        val max = valueList.lastOrNull()?.takeIf { it > 0 } ?: return
        var start = 0
        valueList.forEachIndexed { i, end ->
            val shown = minOf(end, progress)
            if (shown > start) {
                paint.color = colorList.getOrElse(i) { Color.GRAY }
                canvas.drawArc(rect, -90f + 360f * start / max, 360f * (shown - start) / max, false, paint)
            }
            start = end
        }
    }
}
