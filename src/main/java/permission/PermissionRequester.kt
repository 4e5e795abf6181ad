/*
 * Collects permission names, asks only for those not yet granted, and reports the outcome through
 * both overloads of each callback pair.
 */
package permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/** Asks the system for the permissions named and reports to a [PermissionCallback]. */
class PermissionRequester(private val activity: ComponentActivity) {

    private val permissions = ArrayList<String>()

    fun permission(name: String): PermissionRequester = apply { permissions.add(name) }

    fun request(callback: PermissionCallback) {
        // Permissions already granted are left out; if none is missing, the callback hears success
        // at once and no prompt appears.
        val missing = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) {
            callback.onGranted(true)
            callback.onGranted()
            return
        }
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        // A launcher registered by hand on the registry needs no lifecycle, so it can be created
        // after the activity has started, but it must unregister itself in its own result
        // callback. Its key joins the missing names.
        launcher = activity.activityResultRegistry.register(
            "permission_" + missing.joinToString(), ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            if (result.isNotEmpty() && result.values.all { it }) {
                callback.onGranted(true)
                callback.onGranted()
            } else {
                // neverAsk is true when any refused permission no longer warrants a rationale,
                // which is how Android reports that it will not ask again.
                val neverAsk = result.filterValues { !it }.keys.any { !activity.shouldShowRequestPermissionRationale(it) }
                callback.onDenied(neverAsk)
                callback.onDenied()
            }
        }
        launcher.launch(missing.toTypedArray())
    }
}
