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
     * Keyed by activity or fragment class name, so all instances of one class share one dialog;
     * weak references let unused dialogs be collected.
     */
    val dialogsByClass = HashMap<String, WeakReference<LoadingDialog>>()

    // Set to false on dismiss so that a pending delayed show is skipped.
    val visibilityByClass = HashMap<String, Boolean>()

    fun showLoadingExt(activity: AppCompatActivity, msg: String = "", delay: Long = 0L) {
        if (activity.isFinishing) return
        val name = activity::class.java.name

        // Held in a Ref so the delayed coroutine sees the reference chosen here.
        val dialogRef = Ref.ObjectRef<WeakReference<LoadingDialog>>()
        dialogRef.element = dialogsByClass[name]

        // Reuses the cached dialog only while it is still reachable; a reused dialog ignores msg.
        if (dialogRef.element?.get() == null) {
            dialogRef.element = WeakReference(LoadingDialog(msg))
            dialogsByClass[name] = dialogRef.element!!
        }

        // A zero or negative delay acts at once and leaves visibilityByClass untouched.
        if (delay > 0) {
            // Overwrites a false left by an earlier dismiss so this delayed show can run.
            visibilityByClass[name] = true
            LoadingScopes.mainScope.launch {
                LoadingDialogShowTask(delay, name, activity, dialogRef).run()
            }
        } else {
            dialogRef.element?.get()?.show(activity.supportFragmentManager)
        }
    }

    @JvmStatic
    fun dismissActivityLoading(activity: AppCompatActivity) {
        try {
            visibilityByClass[activity::class.java.name] = false
            val dialogByClass = dialogsByClass[activity::class.java.name]
            val dialog = dialogByClass?.get()
            if (dialog != null && dialog.isVisible) {
                dialog.dismiss()
            }
            // Removing the entry makes the next show build a fresh dialog with its own message.
            dialogsByClass.remove(activity::class.java.name)
        } catch (_: Exception) {
        }
    }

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
            LoadingScopes.mainScope.launch {
                delay(delay)
                withContext(Dispatchers.Main) {
                    if (visibilityByClass[className] == false) {
                        return@withContext
                    }
                    if (activity.isFinishing || activity.isDestroyed) {
                        return@withContext
                    }
                    val dialog = dialogRef.element?.get()
                    dialog?.show(fragment.parentFragmentManager)
                }
            }
        } else {
            dialogRef.element?.get()?.show(fragment.parentFragmentManager)
        }
    }

    fun dismissFragmentLoading(fragment: Fragment) {
        try {
            visibilityByClass[fragment::class.java.name] = false
            val dialogByClass = dialogsByClass[fragment::class.java.name]
            val dialog = dialogByClass?.get()
            if (dialog != null && dialog.isVisible) {
                dialog.dismiss()
            }
            dialogsByClass.remove(fragment::class.java.name)
        } catch (_: Exception) {
        }
    }
}
