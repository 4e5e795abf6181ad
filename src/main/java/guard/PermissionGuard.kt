/*
 * Holds at most one popup in its field: show first dismisses any current one, then builds a
 * full-width red TextView with 16dp padding and posts its display to the decor view; dismiss
 * closes it and clears the field.
 */
package guard

import android.app.Activity
import android.view.Gravity
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.appsinnova.android.bloodsugardiary.R

/** A note at the top of the screen saying why a permission is asked, shown while Android asks. */
object PermissionGuard {
    private var popup: PopupWindow? = null

    fun show(activity: Activity, text: Int) {
        dismiss()
        val view = TextView(activity).apply {
            setText(text)
            setTextColor(ContextCompat.getColor(activity, R.color.hr_white))
            setBackgroundResource(R.color.hr_red)
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        popup = PopupWindow(view, -1, -2).apply {
            // Posting waits until the decor view can host the popup; a finishing activity shows
            // nothing.
            activity.window.decorView.post { if (!activity.isFinishing) showAtLocation(activity.window.decorView, Gravity.TOP, 0, 0) }
        }
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}
