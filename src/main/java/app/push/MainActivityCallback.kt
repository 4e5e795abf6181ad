package app.push

import android.content.Intent
import android.net.Uri
import com.obvivex.ui.activity.main.MainActivity

@Suppress("ClassName", "UNUSED_ANONYMOUS_PARAMETER")
class MainActivityCallback(
    private val activity: MainActivity,
) : Function0<Unit> {
    /**
     * Passed as the first callback of ScoreGuideSecondDialog and holds the activity only for this
     * call.
     */
    override fun invoke() {
        // The app's store page.
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
