package check

import android.app.Activity
import config.RemoteConfig

/** The remote kill switch: a blocked app stops its keep-alive service. */
object AppCheck {
    fun isBlocked(): Boolean = RemoteConfig.getInt("app_blocked") == 1

    fun shouldJumpToNewApp(activity: Activity): Boolean = isBlocked()
}
