// Stand-in for a pager tab-strip library's line indicator (not served here): a line under the
// selected title; mode 2 draws it [lineWidth] wide, else as wide as the title.
package indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import navigator.PagerIndicator

class LineIndicator(context: Context) : View(context), PagerIndicator {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val line = RectF()
    private var mode = 0
    private var lineHeight = 0f
    private var lineWidth = 0f
    private var roundRadius = 0f

    fun setMode(mode: Int) { this.mode = mode }
    fun setLineHeight(height: Float) { lineHeight = height }
    fun setLineWidth(width: Float) { lineWidth = width }
    fun setRoundRadius(radius: Float) { roundRadius = radius }
    fun setColors(vararg colors: Int) { paint.color = colors.first() }

    override fun onPageSelected(title: View) {
        val width = if (mode == 2) lineWidth else title.width.toFloat()
        val center = title.left + title.width / 2f
        line.set(center - width / 2, height - lineHeight, center + width / 2, height.toFloat())
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint)
    }
}
