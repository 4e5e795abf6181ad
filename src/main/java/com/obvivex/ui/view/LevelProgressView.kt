/*
 * Draws a fixed-height bar of coloured segments and, unless hidden, a marker circle at the
 * progress percent with the label above it. setData replaces segments, progress and label at once.
 * updateProgress moves the marker and sets its colour. Every setter redraws, but the public colors
 * and percents vars do not.
 */
package com.obvivex.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A bar of coloured level segments (each ends at a percent of the width) with a marker at the
 * progress and the level's name above it.
 */
class LevelProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    var colors: List<Int> = emptyList()
    var percents: List<Int> = emptyList()
    var progress = 0
        private set
    var label = ""
        private set
    private var markerColor = Color.DKGRAY
    private var showProgress = true
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 14 * density }

    fun setData(colors: List<Int>, percents: List<Int>, progress: Int, label: String) {
        this.colors = colors
        this.percents = percents
        this.label = label
        this.progress = progress
        invalidate()
    }

    fun updateProgress(progress: Int, color: Int) {
        this.progress = progress
        markerColor = color
        invalidate()
    }

    fun setShowProgress(show: Boolean) {
        showProgress = show
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is always 48dp, whatever the parent asks. The width is the spec's size, so
        // under wrap_content the bar takes all the width on offer.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (48 * density).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val top = 30 * density
        var start = 0f
        colors.forEachIndexed { i, color ->
            val end = width * (percents.getOrNull(i) ?: 100) / 100f
            paint.color = color
            canvas.drawRect(start, top, end, top + 8 * density, paint)
            start = end
        }
        if (!showProgress) return
        // Progress is read as a percent and is not clamped here.
        val x = width * progress / 100f
        paint.color = markerColor
        canvas.drawCircle(x, top + 4 * density, 7 * density, paint)
        // The label is centred on the marker, then kept inside the view. With width 200, a 40-px
        // label at x 190 starts at 160 instead of 170.
        canvas.drawText(label, (x - paint.measureText(label) / 2).coerceIn(0f, width - paint.measureText(label)), 20 * density, paint)
    }
}
