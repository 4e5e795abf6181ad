// Stand-in for the analytics agent's in-session tracker (the agent SDK cannot be had): it keeps the
// session's tracking records, which the app clears when it goes to the background.
package app.tracker

object UserTrackerManager {
    val records = ArrayList<Any>()
}
