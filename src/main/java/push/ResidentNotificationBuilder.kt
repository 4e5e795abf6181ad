/*
 * Builds the ongoing resident notification. It shows fixed resident text, and a tap opens the
 * blood-pressure entry. Each record type gets an action button that carries its own resident type
 * to the splash.
 */
package push

import android.app.Notification
import android.content.Intent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.model.PushObject
import com.obvivex.model.PushType

/**
 * The resident (ongoing) notification: one action per record type; a tap hands the splash
 * key_push_resident_type, which checkRouter routes.
 */
class ResidentNotificationBuilder(context: Context) : PushNotificationBuilder(context) {

    /**
     * Insertion order fixes the button order and, through the index, each action's request code.
     */
    private val actions = linkedMapOf(
        "BP" to R.string.notify_resident_bp, "BS" to R.string.notify_resident_bs,
        "HR" to R.string.notify_resident_hr, "Step" to R.string.notify_resident_step,
        "Water" to R.string.notify_resident_water
    )

    private fun residentIntent(residentType: String) = screen(SPLASH)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("key_push_resident_type", residentType)
        .putExtra("key_push_from", "NotificaitonBar")

    override fun tapIntent(type: PushType): Intent = residentIntent("BP")

    override fun text(type: PushType): String = context.getString(R.string.notify_resident)

    override fun extend(builder: NotificationCompat.Builder) {
        // Each action needs its own request code, or FLAG_UPDATE_CURRENT would make the actions
        // share one PendingIntent whose extras they overwrite. Codes run from Resident.id + 1, so
        // Water gets Resident.id + 5.
        actions.entries.forEachIndexed { i, (type, label) ->
            builder.addAction(0, context.getString(label), pending(residentIntent(type), PushObject.Resident.id + 1 + i))
        }
    }

    fun push(type: PushType, autoCancel: Boolean, channelId: String) = build(type, autoCancel, channelId)

    companion object {
        // Passing autoCancel false also makes the notification ongoing through build, and it is
        // posted on channel 100000.
        fun build(context: Context): Notification? =
            ResidentNotificationBuilder(context).push(PushObject.Resident, false, "100000").notification
    }
}
