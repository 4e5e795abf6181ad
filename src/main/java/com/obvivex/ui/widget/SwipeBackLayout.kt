/*
 * A FrameLayout that takes over a touch gesture once it moves past the system touch slop along the
 * chosen axis, then moves its first child with the finger by translation. On release, a drag
 * longer than proportion times the layout's size along that axis reports a finished swipe; a
 * shorter one puts the child back and reports a cancel.
 */
package com.obvivex.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Lets its content be dragged away: a drag along [SwipeOrientation] past the finish proportion of
 * its size reports [SwipeBackListener.onSwipeBack], a shorter one springs back.
 */
class SwipeBackLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    enum class SwipeOrientation { HORIZONTAL, VERTICAL }

    interface SwipeBackListener {
        fun onSwipeBack(finish: Boolean)
        fun onSwipeStart()
        fun onSwipeCancel()
    }

    /**
     * The share of the size the drag must pass to finish: at 0.3 on a layout 2000 px high, more
     * than 600 px.
     */
    private var proportion = 0.3f
    private var orientation = SwipeOrientation.VERTICAL
    private var listener: SwipeBackListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var down = 0f
    private var dragging = false

    fun setFinishHeightProportion(proportion: Float) {
        this.proportion = proportion
    }

    fun setOrientation(orientation: SwipeOrientation) {
        this.orientation = orientation
    }

    fun setSwipeBackListener(listener: SwipeBackListener) {
        this.listener = listener
    }

    private fun pos(e: MotionEvent) = if (orientation == SwipeOrientation.VERTICAL) e.rawY else e.rawX

    private fun size() = if (orientation == SwipeOrientation.VERTICAL) height else width

    private fun offset(d: Float) = getChildAt(0)?.let {
        if (orientation == SwipeOrientation.VERTICAL) it.translationY = d else it.translationX = d
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            // Each new gesture resets the start point and the drag flag; the children keep getting
            // the touch until a move passes the slop.
            MotionEvent.ACTION_DOWN -> { down = pos(e); dragging = false }
            MotionEvent.ACTION_MOVE -> if (!dragging && abs(pos(e) - down) > touchSlop) {
                dragging = true
                listener?.onSwipeStart()
            }
        }
        // Returning true takes the rest of the gesture from the children, so the later events
        // reach onTouchEvent.
        return dragging
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> down = pos(e)
            // The child follows the signed distance from the start point, in either direction
            // along the axis.
            MotionEvent.ACTION_MOVE -> offset(pos(e) - down)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // The distance is taken as absolute, so a drag the other way counts too; on
                // finishing, the child is left where it was dragged.
                if (abs(pos(e) - down) > size() * proportion) {
                    listener?.onSwipeBack(true)
                } else {
                    offset(0f)
                    listener?.onSwipeCancel()
                }
            }
        }
        // Always true, so the whole gesture keeps coming here.
        return true
    }
}
