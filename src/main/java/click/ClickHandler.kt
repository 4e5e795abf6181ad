package click

import android.app.Activity
import android.view.View
import com.obvivex.ui.activity.VersionUpdateActivity

/**
 * "Later" on the version prompt: tells the update listener and closes the prompt.
 */
class ClickHandler(private val activity: Activity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        VersionUpdateActivity.updateListener?.onCancel()
        activity.finish()
    }
}
