/*
 * Closes the given activity when the view is clicked.
 */
package clicklistener

import android.app.Activity
import android.view.View

/** Closes [activity] on a click. */
class FinishClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
