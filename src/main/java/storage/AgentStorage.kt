/*
 * Groups static helpers: Long values kept in the "agent" SharedPreferences file, reached through
 * the app from Utils, plus a status-bar margin, a dp conversion and a notification manager lookup.
 */
package storage

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import util.ScreenUtils
import com.blankj.utilcode.util.Utils

/** Small app helpers: the analytics agent's key/value store (SharedPreferences) and system services. */
object AgentStorage {
    /** Moves [view] below the status bar. */
    fun adjust(view: View) = setTopMargin(view, ScreenUtils.getStatusBarHeight(view.context))

    /**
     * Fetched anew on each access. Mode 0 is MODE_PRIVATE.
     */
    val prefs: SharedPreferences get() = Utils.getApp().getSharedPreferences("agent", 0)

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    /**
     * apply writes asynchronously, but a read right after still sees the new value in memory.
     */
    @JvmStatic
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    @JvmStatic
    fun remove(key: String) = prefs.edit().remove(key).apply()

    fun dpToPx(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density

    fun notificationManager(context: Context): NotificationManager? =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    /**
     * Does nothing when the view's layout params carry no margins. Reassigning them requests a new
     * layout.
     */
    fun setTopMargin(view: View, px: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = px
            view.layoutParams = it
        }
    }
}
