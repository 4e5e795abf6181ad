package ze

import android.app.NotificationManager
import android.content.Context

/** System helpers of the push cards. */
object AgentStorage {
    fun notificationManager(context: Context): NotificationManager? =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
}
