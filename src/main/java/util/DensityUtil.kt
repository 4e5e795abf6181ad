package util

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment

/** [dp] in pixels of the device's screen. */
fun getDp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** dp to pixels, screen width and the transparent status bar of a dialog window. */
object DensityUtil {

    fun dp(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun dp(fragment: Fragment, dp: Int): Int = dp(fragment.requireContext(), dp)

    fun dp2px(context: Context, dp: Int): Int = dp(context, dp)

    fun dp2px(fragment: Fragment, dp: Int): Int = dp(fragment.requireContext(), dp)

    fun dpToPx(context: Context, dp: Int): Int = dp(context, dp)

    fun dpToPx(fragment: Fragment, dp: Int): Int = dp(fragment.requireContext(), dp)

    fun dpToPxForView(context: Context, dp: Int): Int = dp(context, dp)

    fun dpToPxForView(view: View, dp: Int): Int = dp(view.context, dp)

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Draws [window] under a transparent status bar, with dark icons when [lightBar]. */
    fun setTransparentStatusBar(window: Window, lightBar: Boolean) {
        window.statusBarColor = Color.TRANSPARENT
        var flags = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        flags = if (lightBar) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        window.decorView.systemUiVisibility = flags
    }
}
