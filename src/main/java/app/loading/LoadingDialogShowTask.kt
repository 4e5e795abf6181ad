/*
 * Waits out the delay, then switches to the main thread and shows the dialog through the
 * activity's fragment manager. It skips the show when the shared visibility map marks the class
 * false or the activity is finishing or destroyed.
 */
package app.loading

import androidx.appcompat.app.AppCompatActivity
import com.project.baseres.dialog.LoadingDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Shows the dialog after the delay unless it was dismissed in the meantime.
internal class LoadingDialogShowTask(
    private val delay: Long,
    private val className: String,
    private val activity: AppCompatActivity,
    private val dialog: LoadingDialog?
) {
    suspend fun run() {
        delay(delay)
        withContext(Dispatchers.Main) {
            // Only an explicit false skips the show; a class with no entry still shows.
            if (LoadingDialogs.visibilityByClass[className] == false) {
                return@withContext
            }

            if (activity.isFinishing || activity.isDestroyed) {
                return@withContext
            }
            dialog?.show(activity.supportFragmentManager)
        }
    }
}
