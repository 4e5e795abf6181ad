/*
 * Keeps at most one loading dialog per activity or fragment class name, held weakly in a shared
 * map, and shows it either at once or after a delay. A delayed show sets that class's visibility
 * flag to true and launches a coroutine on the main scope. A dismiss sets the flag to false, so a
 * pending show sees it and returns. Dismiss also drops the map entry, so the next show builds a
 * new dialog. The maps are plain HashMaps with no locking.
 */
package app.loading

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.project.baseres.dialog.LoadingDialog
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LoadingDialogs {
    /**
     * Keyed by class name, so two live instances of one class share a single dialog; a collected
     * dialog is replaced on the next show.
     */
    val dialogsByClass = HashMap<String, WeakReference<LoadingDialog>>()

    // Set to false on dismiss so that a pending delayed show is skipped.
    val visibilityByClass = HashMap<String, Boolean>()

    fun showLoadingExt(activity: AppCompatActivity, msg: String = "", delay: Long = 0L) {
        if (activity.isFinishing) return
        val name = activity::class.java.name

        // The reference chosen here; a delayed show holds its dialog strongly until it runs.
        val dialogRef = Ref.ObjectRef<WeakReference<LoadingDialog>>()
        dialogRef.element = dialogsByClass[name]

        // A live dialog is reused as it is, so msg reaches only a newly built dialog; a second
        // call with another message keeps the first text.
        if (dialogRef.element?.get() == null) {
            dialogRef.element = WeakReference(LoadingDialog(msg))
            dialogsByClass[name] = dialogRef.element!!
        }

        // A delay of zero or less shows at once, with no visibility flag set.
        if (delay > 0) {
            visibilityByClass[name] = true
            val dialog = dialogRef.element?.get()
            LoadingScopes.mainScope.launch {
                LoadingDialogShowTask(delay, name, activity, dialog).run()
            }
        } else {
            dialogRef.element?.get()?.show(activity.supportFragmentManager)
        }
    }

    @JvmStatic
    fun dismissActivityLoading(activity: AppCompatActivity) {
        // Any exception from the lookup or the dismiss is swallowed, so this call never throws to
        // the caller.
        try {
            // Set before anything else, so a delayed show still waiting returns even if no dialog
            // is found here.
            visibilityByClass[activity::class.java.name] = false
            val dialogByClass = dialogsByClass[activity::class.java.name]
            val dialog = dialogByClass?.get()
            // A shown dialog has its fragment manager at once, before its show transaction runs.
            if (dialog?.fragmentManager != null) {
                dialog.dismiss()
            }
            // Dropping the entry makes the next show build a fresh dialog rather than reshow this
            // one.
            dialogsByClass.remove(activity::class.java.name)
        } catch (_: Exception) {
        }
    }

    /**
     * Follows the activity version, but keys by the fragment's class and shows through its
     * parentFragmentManager; it returns early when the fragment has no activity.
     */
    fun showLoadingExt(
        fragment: Fragment,
        message: String,
        delay: Long,
    ) {
        val activity = fragment.activity ?: return
        if (activity.isFinishing) return

        val className = fragment::class.java.name
        val dialogRef = Ref.ObjectRef<WeakReference<LoadingDialog>>()
        dialogRef.element = dialogsByClass[className]
        if (dialogRef.element?.get() == null) {
            dialogRef.element = WeakReference(LoadingDialog(message))
            dialogsByClass[className] = dialogRef.element!!
        }

        if (delay > 0) {
            visibilityByClass[className] = true
            val dialog = dialogRef.element?.get()
            LoadingScopes.mainScope.launch {
                delay(delay)
                // The wait is done inline here rather than through LoadingDialogShowTask, because
                // the show goes through the fragment's manager instead of the activity's.
                withContext(Dispatchers.Main) {
                    if (visibilityByClass[className] == false) {
                        return@withContext
                    }
                    if (activity.isFinishing || activity.isDestroyed) {
                        return@withContext
                    }
                    dialog?.show(fragment.parentFragmentManager)
                }
            }
        } else {
            dialogRef.element?.get()?.show(fragment.parentFragmentManager)
        }
    }

    /**
     * Mirrors dismissActivityLoading, using the fragment's class name as the key.
     */
    fun dismissFragmentLoading(fragment: Fragment) {
        try {
            visibilityByClass[fragment::class.java.name] = false
            val dialogByClass = dialogsByClass[fragment::class.java.name]
            val dialog = dialogByClass?.get()
            if (dialog?.fragmentManager != null) {
                dialog.dismiss()
            }
            dialogsByClass.remove(fragment::class.java.name)
        } catch (_: Exception) {
        }
    }
}
