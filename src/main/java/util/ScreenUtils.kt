/*
 * Reads the system status-bar height in pixels, and turns extra top space from dp into pixels
 * through DensityUtil.
 */
package util

import android.content.Context

object ScreenUtils {

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // A zero id means the platform has no such dimen, so the height is 0.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** [dp] of extra top space, in pixels. */
    fun getTopInset(context: Context, dp: Int): Int = DensityUtil.dp(context, dp)
}
