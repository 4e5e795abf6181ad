/*
 * Draws a row of day columns (weekday, icon, temperature bar, high and low temperature, colour
 * strip, date) from a list of DayWeatherPoint entries whose coordinates are already computed, plus
 * a tooltip for the column under the finger. onDraw paints every column into cacheBitmap while
 * needsRedraw is set and afterwards only copies that bitmap. drawTouchTip then paints the tooltip
 * over it on every pass. onTouchEvent turns the touch x into touchIndex and invalidates, which is
 * the only link between touch and drawing. Whoever changes states, columnWidth, showBand or
 * highlightFirst must set needsRedraw back to true, or the old cached picture keeps being shown.
 */
package com.weather.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.appsinnova.android.bloodsugardiary.R
import utils.CommonUtils
import com.weather.network.rsp.weather.WeatherInfo

import util.NumberUtils

import model.DayWeatherPoint

class WeekWeatherView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Assigned in onDraw on each rebuild, sized to the view at that moment. needsRedraw starts
     * true, so it is created before the first pass that only copies it.
     */
    lateinit var cacheBitmap: Bitmap

    /**
     * Horizontal extent of every column, measured from DayWeatherPoint.left. It is shared by the
     * band, colour strip, bottom bar and the touch hit test.
     */
    var columnWidth = 0f
    var highlightFirst = false
    var showBand = false
    /**
     * Per-day entries in column order. This view reads their left, centerX, barRect, highTempY and
     * lowTempY as given and never lays them out itself.
     */
    var states = ArrayList<DayWeatherPoint>()
    /**
     * Only onDraw clears this flag, after a full rebuild. Nothing shown here sets it again.
     */
    var needsRedraw = true
    /**
     * The background band runs from 64dp down to 64 + 194 = 258dp. The 6dp colour strip sits
     * directly below it, from 258dp to 264dp.
     */
    val topOffset = CommonUtils.dpToPx(64)
    val bandHeight = CommonUtils.dpToPx(194)
    var weekdayPaint: TextPaint = TextPaint()
    var highTempPaint: TextPaint = TextPaint()
    var captionPaint: TextPaint = TextPaint()
    var backgroundPaint: Paint = Paint()
    var bottomBarPaint: Paint = Paint()
    val indicatorPaint: Paint = Paint()
    var titlePaint: TextPaint = TextPaint()
    var tipValuePaint: TextPaint = TextPaint()
    var tipTagPaint: TextPaint = TextPaint()
    var tipDetailPaint: TextPaint = TextPaint()
    /**
     * Index into states of the column whose tooltip is drawn. -1 means no tooltip.
     */
    var touchIndex: Int = -1

    /**
     * The weekday, temperature and caption sizes are converted from sp through TypedValue, so they
     * follow the system font scale. The title and tooltip sizes go through CommonUtils.dpToPx
     * instead.
     */
    init {
        weekdayPaint.color = ContextCompat.getColor(getContext(), R.color.t1)
        weekdayPaint.isAntiAlias = true
        weekdayPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 13f, resources.displayMetrics
        )
        weekdayPaint.textAlign = Paint.Align.CENTER
        weekdayPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        highTempPaint.color = ContextCompat.getColor(getContext(), R.color.t2)
        highTempPaint.isAntiAlias = true
        highTempPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics
        )
        highTempPaint.textAlign = Paint.Align.CENTER

        captionPaint.color = ContextCompat.getColor(getContext(), R.color.t3)
        captionPaint.isAntiAlias = true
        captionPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics
        )
        captionPaint.textAlign = Paint.Align.CENTER

        backgroundPaint.color = ContextCompat.getColor(getContext(), R.color.day_back_rect)

        bottomBarPaint.color = ContextCompat.getColor(getContext(), R.color.c2)

        titlePaint.color = ContextCompat.getColor(getContext(), R.color.t1)
        titlePaint.isAntiAlias = true
        titlePaint.textSize = CommonUtils.dpToPx(16).toFloat()
        titlePaint.textAlign = Paint.Align.LEFT
        titlePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)

        tipValuePaint.color = ContextCompat.getColor(getContext(), R.color.t1)
        tipValuePaint.isAntiAlias = true
        tipValuePaint.textSize = CommonUtils.dpToPx(20).toFloat()
        tipValuePaint.textAlign = Paint.Align.LEFT

        tipTagPaint.color = ContextCompat.getColor(getContext(), R.color.white)
        tipTagPaint.isAntiAlias = true
        tipTagPaint.textSize = CommonUtils.dpToPx(10).toFloat()
        tipTagPaint.textAlign = Paint.Align.CENTER

        tipDetailPaint.color = ContextCompat.getColor(getContext(), R.color.t1)
        tipDetailPaint.isAntiAlias = true
        tipDetailPaint.textSize = CommonUtils.dpToPx(14).toFloat()
        tipDetailPaint.textAlign = Paint.Align.LEFT
    }

    @SuppressLint("ResourceAsColor")
    fun drawTouchTip(canvas: Canvas?) {
        // A fresh paint is made on each call. It carries the blur for the shadow and is then
        // restyled for the fill and the border.
        val mShadowPaint = Paint()
        if (touchIndex == -1) return
        mShadowPaint.color = ContextCompat.getColor(getContext(), R.color.day_tip_shadow_color)
        mShadowPaint.setMaskFilter(BlurMaskFilter(CommonUtils.dpToPx(20).toFloat(), BlurMaskFilter.Blur.NORMAL))
        val state = states[touchIndex]

        val bounds = Rect()
        tipTagPaint.getTextBounds(state.tag, 0, state.tag.length, bounds)
        // The 16dp added here matches the horizontal padding of the tag pill drawn further down.
        val textWidth = bounds.width().toFloat() + CommonUtils.dpToPx(16)

        titlePaint.getTextBounds(state.dayName, 0, state.dayName.length, bounds)
        val titleWidth = bounds.width()

        tipDetailPaint.getTextBounds(state.detail, 0, state.detail.length, bounds)
        val detailWidth = bounds.width().toFloat() + CommonUtils.dpToPx(6)

        tipValuePaint.getTextBounds(state.valueText(), 0, state.valueText().length, bounds)
        val desWidth = bounds.width()

        // Width is taken from the widest of title-plus-tag, detail and value, then held to at
        // least 110dp.
        var realWidth = Math.max(Math.max((textWidth + titleWidth), detailWidth).toInt(), desWidth).toFloat() + CommonUtils.dpToPx(20)
        // Example in dp: title 60 and tag 30 (+16 = 46) give 106, detail 90 (+6 = 96), value 50.
        // The widest is 106, plus 20 gives 126, which is above the 110dp floor.
        realWidth = Math.max(realWidth, CommonUtils.dpToPx(110))
        val realTipRectHeight: Float = CommonUtils.dpToPx(100)

        val realLeft: Float
        val realTop: Float

        val realRight: Float
        val realBottom: Float
        val radii: FloatArray

        val radius = CommonUtils.dpToPx(18).toFloat()
        // The tooltip extends right from centerX only when more than its width remains before the
        // right edge. Otherwise it extends left, ending at centerX.
        if ((width - states[touchIndex].centerX) > realWidth) {
            realLeft = states[touchIndex].centerX
            realRight = realLeft + realWidth
            // The tooltip hangs below the bar centre when more than 100dp of height remains below
            // it. Otherwise it sits above, with its bottom at that centre.
            if ((height - states[touchIndex].barRect.centerY()) > realTipRectHeight) {
                realTop = states[touchIndex].barRect.centerY()
                realBottom = realTop + realTipRectHeight
                // addRoundRect takes x/y radius pairs in the order top-left, top-right,
                // bottom-right, bottom-left. The corner touching the anchor point gets 0 so it
                // stays square: top-left here, bottom-left, top-right and bottom-right in the
                // other three cases.
                radii = floatArrayOf(0f, 0f, radius, radius, radius, radius, radius, radius)
            } else {
                realBottom = states[touchIndex].barRect.centerY()
                realTop = realBottom - realTipRectHeight
                radii = floatArrayOf(radius, radius, radius, radius, radius, radius, 0f, 0f)
            }
        } else {
            realRight = states[touchIndex].centerX
            realLeft = realRight - realWidth
            if ((height - states[touchIndex].barRect.centerY()) > realTipRectHeight) {
                realTop = states[touchIndex].barRect.centerY()
                realBottom = realTop + realTipRectHeight
                radii = floatArrayOf(radius, radius, 0f, 0f, radius, radius, radius, radius)
            } else {
                realBottom = states[touchIndex].barRect.centerY()
                realTop = realBottom - realTipRectHeight
                radii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, radius, radius)
            }
        }


        // The shadow copy is shifted down by 14 raw pixels, not dp. Blurred by 20dp, it shows
        // mostly below the tooltip.
        val mShadowOffset = 14f
        var rect = RectF(realLeft, realTop + mShadowOffset, realRight, realBottom + mShadowOffset)
        var roundPath = Path()
        roundPath.addRoundRect(rect, radii, Path.Direction.CW)
        canvas?.drawPath(roundPath, mShadowPaint) // 背影
        mShadowPaint.style = Paint.Style.FILL

        // The fill is drawn after the shadow and without the blur filter, so it covers the shadow
        // everywhere except the offset edge.
        mShadowPaint.color = ContextCompat.getColor(getContext(), R.color.c1_1_start)
        mShadowPaint.maskFilter = null
        rect = RectF(realLeft, realTop, realRight, realBottom)
        roundPath = Path()
        roundPath.addRoundRect(rect, radii, Path.Direction.CW)
        canvas?.drawPath(roundPath, mShadowPaint) // tip背景

        rect = RectF(realLeft, realTop, realRight, realBottom)
        roundPath = Path()
        // The 1dp border is stroked last, on the same rectangle, so it sits on top of the fill.
        mShadowPaint.style = Paint.Style.STROKE
        mShadowPaint.strokeWidth = CommonUtils.dpToPx(1).toFloat()
        mShadowPaint.color = ContextCompat.getColor(getContext(), R.color.c3)
        roundPath.addRoundRect(rect, radii, Path.Direction.CW)
        canvas?.drawPath(roundPath, mShadowPaint) // tip边框


        val startX = realLeft + CommonUtils.dpToPx(10)
        // The title baseline is 10dp plus the 18dp corner radius below the tooltip top, that is
        // 28dp. The value and detail lines below are placed 30dp and 52dp under this baseline.
        val textStartY = realTop + CommonUtils.dpToPx(10) + radius
        canvas?.drawText(state.dayName, startX, textStartY, titlePaint)

        // The tag pill is drawn only for a non-empty tag. It starts 4dp after the measured title
        // width and spans 12dp to 30dp below the tooltip top.
        if (!TextUtils.isEmpty(state.tag)) {
            val titleBounds = Rect()
            titlePaint.getTextBounds(state.dayName, 0, state.dayName.length, titleBounds)
            val titleLength = titleBounds.width()
            tipTagPaint.getTextBounds(state.tag, 0, state.tag.length, titleBounds)
            val pStrLength = titleBounds.width()

            val radiiP = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)

            rect = RectF(
                startX + titleLength + CommonUtils.dpToPx(4),
                realTop + CommonUtils.dpToPx(12),
                startX + titleLength + CommonUtils.dpToPx(4) + pStrLength + CommonUtils.dpToPx(16),
                realTop + CommonUtils.dpToPx(12) + CommonUtils.dpToPx(18)
            )
            var mPath = Path()
            mPath.addRoundRect(rect, radiiP, Path.Direction.CW)

            val mPaint = Paint()
            mPaint.style = Paint.Style.FILL_AND_STROKE
            mPaint.isAntiAlias = true

            mPaint.color = state.tagColor

            canvas?.drawPath(mPath, mPaint)

            // The tag text is centred horizontally in the pill. Its baseline is moved 3dp below
            // the pill centre to roughly centre the glyphs vertically.
            canvas?.drawText(
                state.tag,
                rect.centerX(),
                rect.centerY() + CommonUtils.dpToPx(3),
                tipTagPaint
            )
        }


        canvas?.drawText(
            state.valueText(),
            startX,
            textStartY + CommonUtils.dpToPx(30),
            tipValuePaint
        )
        canvas?.drawText(
            state.detail,
            startX,
            textStartY + CommonUtils.dpToPx(52),
            tipDetailPaint
        )
    }

    @SuppressLint("DrawAllocation", "ResourceAsColor")
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            if (needsRedraw) {
                cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                cacheBitmap.eraseColor(Color.TRANSPARENT)
                val bitmapCanvas = Canvas(cacheBitmap)

                // With no states this returns before needsRedraw is cleared and before
                // drawTouchTip. Nothing is shown, and the next draw tries to rebuild again.
                if (states.isEmpty()) return
                val space = CommonUtils.dpToPx(6).toFloat()
                states.forEachIndexed { index, state ->
                    if (highlightFirst && index == 0) {
                        weekdayPaint.color = ContextCompat.getColor(getContext(), R.color.t4)
                    } else {
                        weekdayPaint.color = ContextCompat.getColor(getContext(), R.color.t1)
                    }
                    // The weekday baseline is 19dp / 2 + 2dp = 11.5dp from the top.
                    bitmapCanvas.drawText(
                        state.dayName,
                        state.centerX, CommonUtils.dpToPx(19) / 2 + CommonUtils.dpToPx(2), weekdayPaint
                    )

                    // The icon is a 32dp square centred on centerX, spanning 24dp to 56dp, just
                    // above the band at 64dp.
                    resources.getDrawable(state.iconRes, null)
                            .apply {
                        setBounds(
                                state.centerX.toInt() - CommonUtils.dpToPx(16).toInt(),
                                CommonUtils.dpToPx(24).toInt(),
                                state.centerX.toInt() + CommonUtils.dpToPx(16).toInt(),
                                CommonUtils.dpToPx(56).toInt()
                            )
                        draw(bitmapCanvas)
                    }

                    // The background band is drawn behind every other column (indices 0, 2, 4…).
                    // With showBand it stops where the 6dp colour strip begins. Without it, it
                    // grows by space (also 6dp) to fill that gap.
                    if (index % 2 == 0) {
                        if (showBand)
                            bitmapCanvas.drawRect(
                                state.left + CommonUtils.dpToPx(1),
                                topOffset.toFloat(),
                                state.left + columnWidth - CommonUtils.dpToPx(1),
                                topOffset + bandHeight.toFloat(),
                                backgroundPaint
                            )
                        else
                            bitmapCanvas.drawRect(
                                state.left + CommonUtils.dpToPx(1),
                                topOffset.toFloat(),
                                state.left + columnWidth - CommonUtils.dpToPx(1),
                                topOffset + bandHeight.toFloat() + space,
                                backgroundPaint
                            )
                    }
                    val mRectF = state.barRect
                    // A new paint per column keeps the gradient shader set for one bar from
                    // staying on the paint when a later column draws a dot.
                    val indicatorPaint = Paint()
                    indicatorPaint.isAntiAlias = true

                    // A bar with zero height becomes a 3dp-radius dot in startColor. Otherwise a
                    // rounded bar is filled with a vertical gradient from startColor at its top to
                    // endColor at its bottom.
                    if (state.barRect.top == state.barRect.bottom) {
                        indicatorPaint.color = state.startColor
                        bitmapCanvas.drawCircle(mRectF.centerX(), mRectF.centerY(), CommonUtils.dpToPx(3).toFloat(), indicatorPaint)
                    } else {
                        val radius = CommonUtils.dpToPx(3).toFloat()
                        val radiiP = floatArrayOf(
                            radius,
                            radius,
                            radius,
                            radius,
                            radius,
                            radius,
                            radius,
                            radius
                        )
                        indicatorPaint.shader = LinearGradient(
                            mRectF.centerX(),
                            mRectF.top,
                            mRectF.centerX(),
                            mRectF.bottom,
                            state.startColor,
                            state.endColor,
                            Shader.TileMode.CLAMP
                        )

                        val mPath = Path()
                        mPath.addRoundRect(mRectF, radiiP, Path.Direction.CW)
                        bitmapCanvas.drawPath(mPath, indicatorPaint)
                    }

                    if (highlightFirst && index == 0) {
                        highTempPaint.color = ContextCompat.getColor(getContext(), R.color.t4)
                    } else {
                        highTempPaint.color = ContextCompat.getColor(getContext(), R.color.t2)
                    }
                    // When WeatherInfo.weatherUnitF is 0 the stored value is printed as is.
                    // Otherwise it goes through the Fahrenheit-to-Celsius formula and
                    // NumberUtils.round, e.g. 77 gives (77 - 32) * 5 / 9.0 = 25.
                    bitmapCanvas.drawText(
                            "${if(0 == WeatherInfo.weatherUnitF) state.highTemp else NumberUtils.round((state.highTemp - 32) * 5 / 9.0)}°",
                        state.centerX,
                        state.highTempY,
                        highTempPaint
                    )

                    // The low temperature reuses highTempPaint, so it gets the same size and the
                    // same colour choice as the high temperature.
                    bitmapCanvas.drawText(
                            "${if(0 == WeatherInfo.weatherUnitF) state.lowTemp else NumberUtils.round((state.lowTemp - 32) * 5 / 9.0)}°",
                        state.centerX,
                        state.lowTempY,
                        highTempPaint
                    )
                    //=====绘制底部color rect========================
                    val mBottomColorRect = state.left + CommonUtils.dpToPx(1)
                    // The colour strip spans 258dp to 264dp in the day's tagColor. Its top corners
                    // are rounded by 2dp and its bottom corners are square.
                    if (showBand) {
                        val radiiP = floatArrayOf(
                                CommonUtils.dpToPx(2).toFloat(), CommonUtils.dpToPx(2).toFloat(),
                                CommonUtils.dpToPx(2).toFloat(), CommonUtils.dpToPx(2)
                                .toFloat(), 0f, 0f, 0f, 0f
                        )
                        // The field paint is used here, not the per-column local one. It only ever
                        // gets a colour, never a shader.
                        this.indicatorPaint.color = state.tagColor
                        val mRectF = RectF(
                            mBottomColorRect,
                            topOffset + bandHeight.toFloat(),
                            state.left + columnWidth - CommonUtils.dpToPx(1),
                            topOffset + bandHeight.toFloat() + CommonUtils.dpToPx(6)
                        )
                        val mPath = Path()
                        mPath.addRoundRect(mRectF, radiiP, Path.Direction.CW)
                        bitmapCanvas.drawPath(mPath, this.indicatorPaint)
                    }
                    // The bottom bar fills the last 16dp of the height, and the date baseline
                    // sits 6dp above the bottom edge.
                    bitmapCanvas.drawRect(
                        mBottomColorRect,
                        (height - CommonUtils.dpToPx(16)).toFloat(),
                        state.left + columnWidth - CommonUtils.dpToPx(1),
                        height.toFloat(),
                        bottomBarPaint
                    )

                    //=====绘制底部日期========================
                    bitmapCanvas.drawText(
                        state.dateLabel.toString(),
                        state.centerX,
                        (height - CommonUtils.dpToPx(6)).toFloat(),
                        captionPaint
                    )

                }

                // The rebuilt bitmap is copied at the origin, then needsRedraw is cleared so later
                // passes take the cheaper branch.
                canvas?.drawBitmap(cacheBitmap, 0f, 0f, null)

                needsRedraw = false
            } else {
                // Later passes, including those caused by touch, only copy the cached columns.
                // Changes to states are not visible until needsRedraw is set again.
                canvas?.drawBitmap(cacheBitmap, 0f, 0f, null)
            }
            // The tooltip is drawn directly on the view canvas, never into the cache, so moving it
            // does not require a rebuild.
            drawTouchTip(canvas)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * EXACTLY uses the given size. AT_MOST is capped at 75 raw pixels, so an AT_MOST of 1080
     * yields 75. UNSPECIFIED yields 75. The same rule applies to the height.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mWidth: Int
        val mHeight: Int

        // 获取宽的模式和尺寸
        var widthSize: Int
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        widthSize = MeasureSpec.getSize(widthMeasureSpec)

        // 获取高的模式和尺寸
        var heightSize: Int
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val minWidth = 75
        val minHeight = 75
        when (widthMode) {
            MeasureSpec.EXACTLY -> {
                mWidth = widthSize
            }
            MeasureSpec.AT_MOST -> mWidth = Math.min(minWidth, widthSize)
            else -> mWidth = minWidth
        }
        when (heightMode) {
            MeasureSpec.EXACTLY -> {
                mHeight = heightSize
            }
            MeasureSpec.AT_MOST -> mHeight = Math.min(minHeight, heightSize)
            else -> mHeight = minHeight
        }

        setMeasuredDimension(mWidth, mHeight)
    }

    /**
     * Down and move events select a column and are always consumed once states is non-empty. Other
     * actions, including up, return the default result and leave touchIndex unchanged, so the
     * tooltip stays after the finger lifts.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val superOnTouchEvent = super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_DOWN) {
            if (states.size == 0) {
                return super.onTouchEvent(event)
            }
            for (k in 0 until states.size) {
                // The first column whose closed range [left, left + columnWidth] holds x wins, so
                // an x on a shared edge selects the lower index. If no column matches, the
                // previous touchIndex is kept.
                if (event.x in states[k].left..states[k].left + columnWidth) {
                    touchIndex = k
                    break
                }
            }
            // Invalidating replays the cached bitmap and redraws the tooltip at the newly selected
            // column.
            postInvalidate()
            return true
        }
        return superOnTouchEvent
    }
}
