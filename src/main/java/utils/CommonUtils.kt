package utils

import android.content.res.Resources
import android.view.View
import java.math.BigDecimal
import java.math.RoundingMode

/** Small helpers shared by the screens: the ads' debug-log switch, number rounding and text, visibility and dp. */
object CommonUtils {
    @JvmField
    var adDebugLog = false

    /** [v] rounded half-up to [n] decimals (Recipe, observers, step screen). */
    @JvmStatic
    fun round(v: Float, n: Int): Float = BigDecimal(v.toString()).setScale(n, RoundingMode.HALF_UP).toFloat()

    /** Number text without a trailing ".0": 12.0 gives "12", 12.5 gives "12.5". */
    @JvmStatic
    fun numberText(v: Float): String = if (v == v.toLong().toFloat()) v.toLong().toString() else v.toString()

    /** VISIBLE when [visible], else GONE. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** [dp] in pixels (weather charts). */
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
