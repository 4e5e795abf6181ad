/*
 * Fills the sleep-music notification from the track playing. The title prefers [title], then the
 * track name, then the base title, and the text is the track name. The cover becomes the large
 * icon when present.
 */
package notification

import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.obvivex.model.PushType
import media.MediaInfo
import push.PushNotificationBuilder

/** The sleep-music notification: the track's name, [title] (time asleep) when given, its cover. */
class NotificationBuilder(
    context: Context,
    private val item: MediaInfo<*, *, *>?,
    private val cover: Bitmap?,
    private val title: String?,
) : PushNotificationBuilder(context) {
    override fun title(type: PushType): String = title ?: item?.title ?: super.title(type)

    override fun text(type: PushType): String = item?.title ?: super.text(type)

    override fun extend(builder: NotificationCompat.Builder) {
        cover?.let { builder.setLargeIcon(it) }
    }
}
