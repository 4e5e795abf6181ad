/*
 * Renders a bar-and-dot chart on a Canvas from ChartEntry values. Callers set the axis with
 * setAxisConfig and the data with setEntries, in either order. Each call stores its values and
 * invalidates, and onDraw reads both at draw time. Values map linearly from scaleMin to scaleMax
 * onto the plot area and are clamped so that out-of-range values sit on its edge.
 */
package com.obvivex.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import chart.ChartEntry
import com.appsinnova.android.bloodsugardiary.R

/**
 * Plain chart: each entry gets a column with its x label; a band from bottomValue to upperValue
 * is drawn as a bar and the value as a dot, both scaled between scaleMin and scaleMax.
 */
class ChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var scaleMax = 100
    private var scaleMin = 0
    private var intervalCount = 4
    var entries: List<ChartEntry> = emptyList()
        private set
    private val density = resources.displayMetrics.density
    private val line = Paint().apply { color = ContextCompat.getColor(context, R.color.t2); strokeWidth = density }
    /**
     * An alpha of 90 out of 255 makes the band translucent, so grid lines behind it stay visible.
     */
    private val bar = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.c1); alpha = 90 }
    private val dot = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.c5) }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = line.color; textSize = 10 * density; textAlign = Paint.Align.CENTER
    }

    fun setAxisConfig(scaleMax: Int, scaleMin: Int, intervalCount: Int) {
        this.scaleMax = scaleMax
        this.scaleMin = scaleMin
        this.intervalCount = intervalCount
        invalidate()
    }

    fun setEntries(entries: List<ChartEntry>) {
        this.entries = entries
        invalidate()
    }

    /**
     * Same as setEntries: the entries replace the old ones and are drawn on the next pass.
     */
    fun setRangeEntries(entries: List<ChartEntry>, shouldAnimate: Boolean) = setEntries(entries)

    override fun onDraw(canvas: Canvas) {
        // Leaves 16 dp under the plot for the x labels, which are drawn 4 dp above the view's
        // bottom.
        val bottom = height - 16 * density
        // Kept at least 1, so equal bounds never divide by zero.
        val span = (scaleMax - scaleMin).coerceAtLeast(1).toFloat()
        // Clamps into the scale, then maps linearly, leaving the top 8 dp empty. With a scale of 0
        // to 100 and a plot 200 px tall, a value of 50 lands 100 px above the bottom.
        fun y(v: Int) = bottom - (v - scaleMin).coerceIn(0, scaleMax - scaleMin) / span * (bottom - 8 * density)
        for (i in 0..intervalCount) {
            // Draws intervalCount plus one grid lines from the bottom up to the plot top. The
            // divisor is at least 1, so zero intervals still draws a single line at the bottom.
            val gy = bottom - i * (bottom - 8 * density) / intervalCount.coerceAtLeast(1)
            canvas.drawLine(0f, gy, width.toFloat(), gy, line)
        }
        // Splits the width into equal columns, one per entry, with each entry centred in its own.
        // Four entries on 400 px put the centres at 50, 150, 250 and 350.
        val column = width / entries.size.coerceAtLeast(1).toFloat()
        entries.forEachIndexed { i, e ->
            val x = column * (i + 0.5f)
            // The band is drawn only when it has height, so entries with equal bounds, such as 0
            // and 0, show just the dot.
            if (e.upperValue > e.bottomValue) {
                canvas.drawRect(x - 6 * density, y(e.upperValue), x + 6 * density, y(e.bottomValue), bar)
            }
            canvas.drawCircle(x, y(e.value), 4 * density, dot)
            canvas.drawText(e.xLabel, x, height - 4 * density, text)
        }
    }
}
