// Stand-in for an R8-merged helper class of the in-house ads SDK (no Facebook code): b = debug-log
// switch; the rest are small number, view and dp helpers of the app.
package com.facebook.internal

import android.content.res.Resources
import android.view.View
import java.math.BigDecimal
import java.math.RoundingMode

object b0_2 {
    @JvmField
    var b = false

    /** [v] rounded half-up to [n] decimals (Recipe, observers, step screen). */
    @JvmStatic
    fun y(v: Float, n: Int): Float = BigDecimal(v.toString()).setScale(n, RoundingMode.HALF_UP).toFloat()

    /** Number text without a trailing ".0": 12.0 gives "12", 12.5 gives "12.5". */
    @JvmStatic
    fun w(v: Float): String = if (v == v.toLong().toFloat()) v.toLong().toString() else v.toString()

    /** VISIBLE when [visible], else GONE. */
    @JvmStatic
    fun D(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** [dp] in pixels (weather charts). */
    @JvmStatic
    fun r(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
