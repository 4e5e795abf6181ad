package push

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.model.PushObject
import com.obvivex.model.PushType
import json.GsonParser

/**
 * Builds a push notification: a tap opens the splash with the push as extras (the splash hands
 * them to MainActivity, whose checkRouter opens the matching screen); with a [card] the card is
 * its full-screen intent.
 */
open class PushNotificationBuilder(val context: Context, var card: Intent? = null) {

    lateinit var notification: Notification

    open fun title(type: PushType): String = context.getString(R.string.app_name)

    open fun text(type: PushType): String = context.getString(
        when (type.id) {
            PushObject.MEASURE_PRESSURE.id -> R.string.notify_measure_pressure
            PushObject.MEASURE_HEART_RATE.id -> R.string.notify_measure_heart_rate
            PushObject.MEASURE_SUGAR.id -> R.string.notify_measure_sugar
            PushObject.TAKE_MEDICINE.id -> R.string.notify_take_medicine
            PushObject.DRINK_WATER.id -> R.string.App_PushWater3
            PushObject.SLEEP.id -> R.string.App_Sleep_Remind_Push
            else -> R.string.notify_open
        }
    )

    /** The tap intent: the splash, with the push type and where the tap came from. */
    open fun tapIntent(type: PushType): Intent = screen(SPLASH)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("key_push_type", GsonParser.getGson().toJson(type))
        .putExtra("key_push_from", "Push")

    /** An intent for one of the app's screens, named as in the manifest. */
    fun screen(className: String): Intent = Intent().setClassName(context.packageName, className)

    fun pending(intent: Intent, code: Int): PendingIntent =
        PendingIntent.getActivity(context, code, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    fun build(type: PushType, autoCancel: Boolean, channelId: String): PushNotificationBuilder {
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title(type))
            .setContentText(text(type))
            .setAutoCancel(autoCancel)
            .setOngoing(!autoCancel)
            .setContentIntent(pending(tapIntent(type), type.id))
        card?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("key_push_type", GsonParser.getGson().toJson(type))
            builder.setFullScreenIntent(pending(it, type.id + 10000), true)
        }
        extend(builder)
        notification = builder.build()
        return this
    }

    open fun extend(builder: NotificationCompat.Builder) {}

    companion object {
        const val SPLASH = "com.obvivex.ui.activity.SplashActivity"
    }
}
