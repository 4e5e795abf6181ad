package update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.obvivex.model.CheckVersionInfo
import com.obvivex.ui.activity.VersionUpdateActivity

/**
 * "Update" on the version prompt: opens the download page (update method APP) or the store page,
 * tells the update listener, and closes the prompt unless the update is forced.
 */
class UpdateClickHandler(
    private val info: CheckVersionInfo,
    private val activity: Activity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val url = if (info.updateMethod == CheckVersionInfo.UPDATE_TYPE_APP) info.downloadUrl
        else info.directUrl ?: "market://details?id=${activity.packageName}"
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        VersionUpdateActivity.updateListener?.onUpdate()
        if (!info.isForce()) activity.finish()
    }
}
