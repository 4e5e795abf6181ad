package statusbar

import android.app.Activity
import android.view.View
import android.view.Window
import util.DensityUtil

/** Status bar colour and icon shade of a screen. */
object StatusBarHelper {

    fun setColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    /** Dark icons on a light bar when [light]. */
    fun setLightStatusBar(window: Window, light: Boolean) {
        val flags = window.decorView.systemUiVisibility
        window.decorView.systemUiVisibility =
            if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    fun setLightMode(activity: Activity, light: Boolean) = setLightStatusBar(activity.window, light)

    /** Light icons for a dark background when [dark]. */
    fun setDarkMode(activity: Activity, dark: Boolean) = setLightStatusBar(activity.window, !dark)

    /** Content drawn under a transparent status bar. */
    fun setTransparentBar(activity: Activity) = DensityUtil.setTransparentStatusBar(activity.window, false)
}

typealias StatusBarUtils = StatusBarHelper
