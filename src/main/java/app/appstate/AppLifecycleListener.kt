package app.appstate

import android.app.Activity

/**
 * Told when the app goes to the background (its last activity stops) and when it comes back
 * (an activity starts after that); [activity] is the one that stopped or started.
 */
interface AppLifecycleListener {
    fun onForegroundChanged(activity: Activity, foreground: Boolean)
}
