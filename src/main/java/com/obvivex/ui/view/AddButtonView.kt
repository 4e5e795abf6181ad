/*
 * Draws an Add button as a frame holding a full-size background view with a centred white label on
 * top. animator, pressedProgress and isLightVisible are public state for the press effect and
 * start as null and false.
 */
package com.obvivex.ui.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.appsinnova.android.bloodsugardiary.R

/** An "Add" label over a background view; animator, pressedProgress and isLightVisible hold its press effect. */
class AddButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var animator: Animator? = null
    var pressedProgress = false
    var isLightVisible = false
    /**
     * Created in the initializer, so it is non-null here despite the nullable type.
     */
    val backgroundView: View? = View(context)

    init {
        // Added first so the label, added second, draws over it.
        addView(backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(TextView(context).apply {
            setText(R.string.App_Add)
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, R.color.white))
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
