/*
 * Checks a single permission and asks for the camera; the camera request goes through
 * PermissionRequester so the answer reaches the given callback.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

object PermissionRequest {

    /**
     * True only when the permission is already granted; nothing is asked.
     */
    fun hasPermission(activity: Activity, permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /** Asks for the camera, which the heart-rate measurement reads. */
    fun request(activity: ComponentActivity, callback: PermissionCallback) =
        PermissionRequester(activity).permission(Manifest.permission.CAMERA).request(callback)
}
