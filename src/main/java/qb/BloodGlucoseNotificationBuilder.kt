package qb

import android.content.Context
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.model.PushType
import push.PushNotificationBuilder

/** The blood-glucose reminder left in the tray by its card: the last reading, or a first-measure prompt. */
class BloodGlucoseNotificationBuilder(context: Context, private val value: Float, addTime: Long) :
    PushNotificationBuilder(context) {

    override fun text(type: PushType): String =
        if (value > 0f) context.getString(R.string.notify_last_sugar, value.toString()) else context.getString(R.string.App_FirstMessure)
}
