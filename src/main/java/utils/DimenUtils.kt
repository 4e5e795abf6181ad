package utils

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.util.Log
import kotlin.reflect.KClass

/** Small helpers: dp to pixels on the device's screen, a debug log and opening a screen. */
object DimenUtils {

    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun dpToPx(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun launchActivity(activity: Activity, cls: KClass<out Activity>) {
        activity.startActivity(Intent(activity, cls.java))
    }
}
