/*
 * Checks whether the app may show notifications, asks for that right, and creates notification
 * channels. All three checks come down to NotificationManagerCompat's areNotificationsEnabled. A
 * request uses PermissionRequester's system prompt on API 33 and above, and below that falls back
 * to the app's notification settings screen.
 */
package notice

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.core.app.NotificationManagerCompat
import permission.PermissionCallback
import permission.PermissionRequester

/** Notification permission and channels. */
object PermissionHelper {

    val instance: PermissionHelper get() = this

    fun isNotificationEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun hasNotificationPermission(context: Context): Boolean = isNotificationEnabled(context)

    fun check(activity: Activity): Boolean = isNotificationEnabled(activity)

    /** The system prompt on API 33 and above, else the app's notification settings. */
    fun requestNotificationPermission(activity: ComponentActivity, callback: PermissionCallback?) {
        // POST_NOTIFICATIONS became a runtime permission in API 33, so older versions have no
        // prompt and the user can only turn notifications on in settings.
        if (Build.VERSION.SDK_INT >= 33) {
            // A null callback is replaced by an empty one, whose default methods do nothing.
            PermissionRequester(activity).permission(Manifest.permission.POST_NOTIFICATIONS)
                .request(callback ?: object : PermissionCallback {})
        } else {
            openNotificationSettings(activity)
        }
    }

    fun openNotificationSettings(context: Context) {
        // NEW_TASK lets a context that is not an activity start the settings screen.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun createChannel(
        context: Context, id: String, name: String, importance: Int,
        showBadge: Boolean, lights: Boolean, vibration: Boolean
    ) {
        // Channels exist only from API 26, so below it this call does nothing.
        if (Build.VERSION.SDK_INT < 26) return
        val channel = NotificationChannel(id, name, importance).apply {
            setShowBadge(showBadge)
            enableLights(lights)
            enableVibration(vibration)
        }
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }
}
