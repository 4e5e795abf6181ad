package event

import com.obvivex.ui.activity.main.MainActivity

/** Asks the main screen to show [tab]; [from] tells where the request came from. */
class TabSwitchEvent(val tab: MainActivity.MainTab, val from: Int)

/** The main screen now shows [tab]. */
class TabSelectedEvent(val tab: MainActivity.MainTab)
