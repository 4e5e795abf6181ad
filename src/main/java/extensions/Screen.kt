package extensions

import android.content.res.Resources

/** Width of the device's screen in pixels. */
val screenWidth: Int get() = Resources.getSystem().displayMetrics.widthPixels

fun screenWidth(): Int = screenWidth

/** [dp] in pixels on the device's screen. */
fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
