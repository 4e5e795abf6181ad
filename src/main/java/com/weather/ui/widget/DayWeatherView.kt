/*
 * Draws a daily temperature chart from a list of WeatherPoint objects whose x, y and left
 * positions, like itemWidth, are computed by the caller. The static chart is rendered once into
 * cacheBitmap while needsRedraw is true and copied to the canvas on later frames. That chart holds
 * day labels, icons, temperatures, alternating column shading, the filled area with its line, and
 * the bottom band with day numbers. A DOWN or MOVE touch picks the column under the finger into
 * touchIndex and posts an invalidate. onDraw then paints the selection marker and a tooltip card
 * straight onto the canvas above the bitmap. Replacing points does not refresh the cache unless
 * needsRedraw is set true again.
 */
package com.weather.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import util.NumberUtils
import com.appsinnova.android.bloodsugardiary.R
import utils.CommonUtils
import com.weather.network.rsp.weather.WeatherInfo
import rd.WeatherPoint
import kotlin.math.max
import kotlin.math.min

class DayWeatherView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {

    /**
     * List order is drawing order: index 0 starts the line, the last index closes the filled area,
     * and odd indices get shaded columns.
     */
    var points = ArrayList<WeatherPoint>()   //坐标点集
    /**
     * chartTop + chartHeight is the baseline that the filled area drops to, and it is the bottom
     * of the shaded columns.
     */
    val chartTop = CommonUtils.dpToPx(68)
    val chartHeight = CommonUtils.dpToPx(120)
    /**
     * Width of one column, used for shading, the bottom band and touch hit-testing; the caller
     * must set it to match the spacing of the points.
     */
    var itemWidth = 0f
    /**
     * false extends odd-column shading 6dp below the chart; true stops it at the chart bottom and
     * fills that 6dp strip with each point's color.
     */
    var showBackground = false//是否显示背景
    var highTempPaint: TextPaint = TextPaint()
    var lowTempPaint: TextPaint = TextPaint()
    var dateTextPaint: TextPaint = TextPaint()
    var dayBackgroundPaint: Paint = Paint()
    var bottomBandPaint: Paint = Paint()
    val linePaint: Paint = Paint()//曲线画笔
    val roundedBgPaint: Paint = Paint()

    var titlePaint: TextPaint = TextPaint()
    var tempTextPaint: TextPaint = TextPaint()
    var tipLabelPaint: TextPaint = TextPaint()
    var descTextPaint: TextPaint = TextPaint()
    /**
     * Cleared after the first full render, so later frames only copy the bitmap.
     */
    var needsRedraw = true
    lateinit var cacheBitmap: Bitmap
    val curvePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        highTempPaint.color = ContextCompat.getColor(context, R.color.t1)
        highTempPaint.isAntiAlias = true
        highTempPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 13f, resources.displayMetrics)
        highTempPaint.textAlign = Paint.Align.CENTER
        highTempPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        lowTempPaint.color = ContextCompat.getColor(context, R.color.t2)
        lowTempPaint.isAntiAlias = true
        lowTempPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
        lowTempPaint.textAlign = Paint.Align.CENTER

        titlePaint.color = ContextCompat.getColor(context, R.color.t1)
        titlePaint.isAntiAlias = true
        titlePaint.textSize = CommonUtils.dpToPx(16).toFloat()
        titlePaint.textAlign = Paint.Align.LEFT
        titlePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        tempTextPaint.color = ContextCompat.getColor(context, R.color.t1)
        tempTextPaint.isAntiAlias = true
        tempTextPaint.textSize = CommonUtils.dpToPx(20).toFloat()
        tempTextPaint.textAlign = Paint.Align.LEFT

        tipLabelPaint.color = ContextCompat.getColor(context, R.color.white)
        tipLabelPaint.isAntiAlias = true
        tipLabelPaint.textSize = CommonUtils.dpToPx(10).toFloat()
        tipLabelPaint.textAlign = Paint.Align.CENTER

        descTextPaint.color = ContextCompat.getColor(context, R.color.t1)
        descTextPaint.isAntiAlias = true
        descTextPaint.textSize = CommonUtils.dpToPx(14).toFloat()
        descTextPaint.textAlign = Paint.Align.LEFT

        dateTextPaint.color = ContextCompat.getColor(context, R.color.t3)
        dateTextPaint.isAntiAlias = true
        dateTextPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
        dateTextPaint.textAlign = Paint.Align.CENTER

        dayBackgroundPaint.color = ContextCompat.getColor(context, R.color.day_back_rect)
        bottomBandPaint.color = ContextCompat.getColor(context, R.color.c2)
        linePaint.strokeWidth = 3F
        linePaint.style = Paint.Style.STROKE
        linePaint.isAntiAlias = true
        linePaint.color = ContextCompat.getColor(context, R.color.day_weather_line)

        curvePaint.apply {
            strokeWidth = 2F
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }
    }

    /**
     * -1 means nothing selected; once onTouchEvent sets it, the tooltip is drawn on every frame
     * until the field is reset to -1.
     */
    var touchIndex = -1

    @SuppressLint("DrawAllocation", "ResourceAsColor")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (needsRedraw) {
            // The bitmap is sized to the current view, so a redraw after a size change needs
            // needsRedraw set again.
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            cacheBitmap.eraseColor(android.graphics.Color.TRANSPARENT)
            var bmCanvas = Canvas(cacheBitmap)
            val curve = Path()
            val path = Path()

            // With no points, this returns before any drawing, including the touch overlay;
            // needsRedraw stays true, so the next frame tries again.
            if (points.isEmpty()) {
                return
            }
            points.forEachIndexed { index, point ->
                bmCanvas.drawText(
                    point.day, point.x, CommonUtils.dpToPx(19) / 2 + CommonUtils.dpToPx(2), highTempPaint
                )
                // The icon is a 32dp square centered on x, spanning 24dp to 56dp from the top.
                val drawable = resources.getDrawable(point.iconRes, null)
                drawable.setBounds(
                    point.x.toInt() - CommonUtils.dpToPx(16).toInt(),
                    CommonUtils.dpToPx(24).toInt(),
                    point.x.toInt() + CommonUtils.dpToPx(16).toInt(),
                    CommonUtils.dpToPx(56).toInt()
                )
                drawable.draw(bmCanvas)

                val baseHeight = CommonUtils.dpToPx(6)

                // With weatherUnitF == 0, high is shown as stored; otherwise it is converted to
                // Celsius, e.g. 77 gives (77-32)*5/9.0 = 25.0, rounded to 25. The text sits 12dp
                // above the point.
                val tempText = if (WeatherInfo.weatherUnitF == 0) {
                    point.high.toString()
                } else {
                    NumberUtils.round((point.high - 32) * 5 / 9.0).toString()
                }
                bmCanvas.drawText(
                    "$tempText°",
                    point.x, point.y - CommonUtils.dpToPx(12), lowTempPaint
                )

                // Only odd columns (1, 3, 5…) are shaded, giving alternating stripes.
                if (index % 2 != 0) {
                    if (!showBackground) {
                        bmCanvas.drawRect(
                            point.left + CommonUtils.dpToPx(1), chartTop,
                            point.left + itemWidth - CommonUtils.dpToPx(1),
                            chartTop + chartHeight + baseHeight, dayBackgroundPaint
                        )
                    } else {
                        bmCanvas.drawRect(
                            point.left + CommonUtils.dpToPx(1), chartTop,
                            point.left + itemWidth - CommonUtils.dpToPx(1), chartTop + chartHeight, dayBackgroundPaint
                        )
                    }
                }
                // Two paths are built together: path is the line through the points, and curve
                // starts at the baseline under the first point, follows the same points, then
                // drops at the last point and closes, outlining the area under the line.
                if (index == 0) {
                    path.moveTo(point.x, point.y)
                    curve.moveTo(point.x, chartTop + chartHeight)
                    curve.lineTo(point.x, point.y)
                } else if (index == points.size - 1) {
                    path.lineTo(point.x, point.y)
                    curve.lineTo(point.x, point.y)
                    curve.lineTo(point.x, height.toFloat())
                    curve.lineTo(point.x, chartTop + chartHeight)
                    curve.close()
                } else {
                    path.lineTo(point.x, point.y)
                    curve.lineTo(point.x, point.y)
                }
                if (showBackground) {
                    // Corner radii come in x,y pairs clockwise from top-left: the two top corners
                    // get 2dp and the bottom corners stay square.
                    val radii = FloatArray(8)
                    radii[1] = CommonUtils.dpToPx(2).toFloat()
                    radii[2] = CommonUtils.dpToPx(2).toFloat()
                    radii[0] = CommonUtils.dpToPx(2).toFloat()
                    radii[3] = CommonUtils.dpToPx(2).toFloat()
                    radii[4] = 0f
                    radii[5] = 0f
                    radii[6] = 0f
                    radii[7] = 0f
                    roundedBgPaint.color = point.color
                    val roundedRect = RectF(
                        point.left + CommonUtils.dpToPx(1), chartTop + chartHeight,
                        point.left + itemWidth - CommonUtils.dpToPx(1), chartTop + chartHeight + baseHeight
                    )
                    val rectPath = Path()
                    rectPath.addRoundRect(roundedRect, radii, Path.Direction.CW)
                    bmCanvas.drawPath(rectPath, roundedBgPaint)
                }
                // Bottom band 16dp tall. The day number's baseline is 6dp above the view's
                // bottom edge.
                bmCanvas.drawRect(point.left + CommonUtils.dpToPx(1), height - CommonUtils.dpToPx(16),
                    point.left + itemWidth - CommonUtils.dpToPx(1), height.toFloat(), bottomBandPaint
                )

                bmCanvas.drawText(point.dayNumber.toString(), point.x, height - CommonUtils.dpToPx(6), dateTextPaint)
            }
            // The fill is drawn before the line so the line stays on top.
            bmCanvas.drawPath(curve, curvePaint)
            bmCanvas.drawPath(path, linePaint)
            canvas?.drawBitmap(cacheBitmap, 0f, 0f, null)
            needsRedraw = false
        } else {
            canvas?.drawBitmap(cacheBitmap, 0f, 0f, null)
        }

        // The selection overlay is drawn outside the cache on every frame because it depends on
        // touchIndex, which changes without a full redraw.
        val paint = Paint()
        if (touchIndex != -1) {
            //白色外圈
            val paint2 = Paint().apply {
                isAntiAlias = true
                color = ContextCompat.getColor(context, R.color.white)
            }
            // A white 8dp circle under a 6dp colored circle leaves a 2dp white ring around the
            // selected point.
            canvas?.drawCircle(points[touchIndex].x, points[touchIndex].y, CommonUtils.dpToPx(8).toFloat(), paint2)
            //选中点
            paint2.color = ContextCompat.getColor(context, R.color.weather_select_point)
            canvas?.drawCircle(points[touchIndex].x, points[touchIndex].y, CommonUtils.dpToPx(6).toFloat(), paint2)
            paint.color = ContextCompat.getColor(context, R.color.day_tip_shadow_color)
            // This blurred paint draws the card's shadow first; later steps reuse the same paint
            // for fill and border.
            paint.maskFilter = BlurMaskFilter(CommonUtils.dpToPx(20).toFloat(), BlurMaskFilter.Blur.NORMAL)
            val touchPoint = points[touchIndex]
            //获取tip宽长以定义Tip的宽度
            val tipRect = Rect()
            tipLabelPaint.getTextBounds(
                touchPoint.tip,
                0,
                touchPoint.tip.length,
                tipRect
            )
            val tipWidth = tipRect.width().toFloat()
            // The tip pill gets 8dp of padding on each side of its text.
            val tipLabelWidth = tipWidth + CommonUtils.dpToPx(16)//tip宽度

            //日期
            titlePaint.getTextBounds(
                touchPoint.day,
                0,
                touchPoint.day.length,
                tipRect
            )
            val dayWidth = tipRect.width().toFloat()
            //描述
            descTextPaint.getTextBounds(
                touchPoint.description,
                0,
                touchPoint.description.length,
                tipRect
            )
            val descTextWidth = tipRect.width()

            //温度值
            tempTextPaint.textSize = CommonUtils.dpToPx(20).toFloat()
            tempTextPaint.getTextBounds(
                touchPoint.tempText(),
                0,
                touchPoint.tempText().length,
                tipRect
            )

            var tempWidth = tipRect.width()
            // If the temperature text is wider than half the screen width, it is redrawn at 75%
            // size (15dp) and measured again.
            if (tempWidth > Resources.getSystem().displayMetrics.widthPixels / 2) {
                tempTextPaint.textSize = CommonUtils.dpToPx(20) * 0.75f
                tempTextPaint.getTextBounds(
                    touchPoint.tempText(),
                    0,
                    touchPoint.tempText().length,
                    tipRect
                )

                tempWidth = tipRect.width()
            }

            // The card is as wide as the widest of these: title plus tip pill, description plus
            // padding, or temperature. It never goes below 110dp.
            val dialogWidth = max(
                Math.max(Math.max(dayWidth + tipLabelWidth, descTextWidth + CommonUtils.dpToPx(6)).toInt(), tempWidth).toFloat() + CommonUtils.dpToPx(20),
                CommonUtils.dpToPx(110).toFloat()
            )

            // The card is 100dp tall, and its corner radius is 18dp.
            val dialogHeight = CommonUtils.dpToPx(100)
            val radius = CommonUtils.dpToPx(18)
            val left: Float
            val right: Float
            var top: Float
            var bottom: Float
            var radii: FloatArray
            // The card opens to the right of the point when that many pixels remain, otherwise to
            // the left. E.g. a 1080-wide view, x = 900 and a 330-wide card leave 180 < 330, so the
            // card spans 570..900. In each of the four placements, the corner touching the
            // selected point is left square.
            if (width - points[touchIndex].x >= dialogWidth) {
                radii = floatArrayOf(0f, 0f, radius, radius, radius, radius, radius, radius)
                left = points[touchIndex].x
                right = left + dialogWidth
                // The card opens downward from the point if 100dp remain below it, otherwise
                // upward so its bottom edge meets the point.
                if (height - points[touchIndex].y >= dialogHeight) {
                    top = points[touchIndex].y
                    bottom = top + dialogHeight
                } else {
                    bottom = points[touchIndex].y
                    top = bottom - dialogHeight
                    radii = floatArrayOf(
                        radius, radius, radius, radius, radius, radius, 0f, 0f
                    )
                }
            } else {
                radii = floatArrayOf(
                    radius, radius, 0f, 0f, radius, radius, radius, radius
                )
                left = points[touchIndex].x - dialogWidth
                right = points[touchIndex].x
                if (height - points[touchIndex].y >= dialogHeight) {
                    top = points[touchIndex].y
                    bottom = top + dialogHeight
                } else {
                    bottom = points[touchIndex].y
                    top = bottom - dialogHeight
                    radii = floatArrayOf(
                        radius, radius, radius, radius, 0f, 0f, radius, radius
                    )
                }
            }

            // The shadow is offset 14 pixels (not dp) downward so the blur shows mostly below the
            // card.
            val shadowRect = RectF(
                left,
                top + 14f,
                right, bottom + 14f
            )
            val shadowPath = Path()
            shadowPath.addRoundRect(shadowRect, radii, Path.Direction.CW)
            canvas?.drawPath(shadowPath, paint)

            // The fill and then a 1dp border reuse the shadow paint, so the blur mask must be
            // cleared first.
            paint.style = Paint.Style.FILL
            paint.color = ContextCompat.getColor(context, R.color.c1_1_start)
            paint.maskFilter = null
            val rect = RectF(
                left,
                top,
                right, bottom
            )
            val path = Path()
            path.addRoundRect(rect, radii, Path.Direction.CW)
            canvas?.drawPath(path, paint)

            val borderRect = RectF(
                left,
                top,
                right, bottom
            )
            val borderPath = Path()

            paint.style = Paint.Style.STROKE
            paint.strokeWidth = CommonUtils.dpToPx(1).toFloat()
            paint.color = ContextCompat.getColor(context, R.color.c3)
            borderPath.addRoundRect(borderRect, radii, Path.Direction.CW)
            canvas?.drawPath(borderPath, paint)

            val labelPadding = CommonUtils.dpToPx(10)
            val textLeftTop = left + labelPadding
            // The title baseline sits 28dp below the card top (10dp padding + 18dp radius). The
            // temperature follows 30dp lower and the description 52dp lower, all left-aligned 10dp
            // inside the card.
            val textTop = labelPadding + radius + top

            canvas?.drawText(touchPoint.day, textLeftTop, textTop, titlePaint)

            //tip 标签
            if (!TextUtils.isEmpty(touchPoint.tip)) {
                //获取title宽度以定位tip的start
                val textRect = Rect()
                titlePaint.getTextBounds(
                    touchPoint.day,
                    0,
                    touchPoint.day.length,
                    textRect
                )
                val titleWidth = textRect.width()

                //定位后获取右宽度以定位右边
                val tipContentRect = Rect()
                tipLabelPaint.getTextBounds(
                    touchPoint.tip,
                    0,
                    touchPoint.tip.length,
                    tipContentRect
                )
                val tipTextWidth = tipContentRect.width()

                //获取各圆角并绘制tip的矩形
                val tipRadius = radius
                val tipRadii = floatArrayOf(
                    tipRadius, tipRadius,
                    tipRadius, tipRadius,
                    tipRadius, tipRadius,
                    tipRadius, tipRadius
                )
                val tipLeft = textLeftTop + titleWidth + CommonUtils.dpToPx(4)
                val tipTop = top + CommonUtils.dpToPx(12)

                val tipRight = textLeftTop + titleWidth + CommonUtils.dpToPx(4) + tipTextWidth + CommonUtils.dpToPx(16)
                val tipBottom = top + CommonUtils.dpToPx(12) + CommonUtils.dpToPx(18)
                val tipRect = RectF(
                    tipLeft,
                    tipTop,
                    tipRight, tipBottom
                )

                val tipPath = Path()
                tipPath.addRoundRect(tipRect, tipRadii, Path.Direction.CW)
                val tipPaint = Paint()
                tipPaint.style = Paint.Style.FILL_AND_STROKE
                tipPaint.isAntiAlias = true
                tipPaint.color = touchPoint.color
                canvas?.drawPath(tipPath, tipPaint)
                //绘制标签文字
                canvas?.drawText(touchPoint.tip, tipRect.centerX(), tipRect.centerY() + CommonUtils.dpToPx(3), tipLabelPaint)
            }

            //温度
            canvas?.drawText(touchPoint.tempText(), textLeftTop, textTop + CommonUtils.dpToPx(30), tempTextPaint)
            //描述文字
            canvas?.drawText(touchPoint.description, textLeftTop, textTop + CommonUtils.dpToPx(52), descTextPaint)
        }
    }

    /**
     * @param widthMeasureSpec  m二进制串标识父view在x方向大小分配的两个属性、mode和size
     * @param heightMeasureSpec y方向大小分配
     */
    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no exact size from the parent, the view falls back to 75px per axis. EXACTLY takes
        // the spec size, AT_MOST takes the smaller of 75 and the limit (a 1080 limit gives 75),
        // and UNSPECIFIED takes 75.
        var width = 75
        var height = 75

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        width = when (widthMode) {
            MeasureSpec.EXACTLY -> {
                widthSize
            }
            MeasureSpec.AT_MOST -> {
                min(width, widthSize)
            }
            else -> {
                width
            }
        }

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        height = when (heightMode) {
            MeasureSpec.EXACTLY -> {
                heightSize
            }
            MeasureSpec.AT_MOST -> {
                min(height, heightSize)
            }
            else -> {
                height
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // super runs once, first, so its result can be returned for actions other than DOWN and
        // MOVE, and while there are no points.
        val superOnTouchEvent = super.onTouchEvent(event)
        // Only DOWN and MOVE change the selection, so dragging across the chart moves the tooltip
        // and lifting the finger leaves it in place.
        if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN) {
            if (points.size == 0) {
                return superOnTouchEvent
            }
            // Picks the first column whose [left, left + itemWidth] range holds the touch x; on a
            // shared edge the earlier index wins. If no column matches, touchIndex keeps its
            // previous value.
            for ((index, point) in points.withIndex()) {
                if (event.x >= point.left && event.x <= point.left + itemWidth) {
                    touchIndex = index
                    break
                }
            }
            // Invalidating reuses cacheBitmap, so only the overlay is repainted. Returning true
            // keeps the MOVE events after a DOWN coming to this view.
            postInvalidate()
            return true
        }
        return superOnTouchEvent
    }
}
