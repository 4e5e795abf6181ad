package qb

import android.content.Context
import push.PushNotificationBuilder

/** The daily-report reminder left in the tray by its card. */
class DailyPaperNotificationBuilder(context: Context) : PushNotificationBuilder(context)
