// Stand-in for the setup entry of the app's analytics agent SDK, which cannot be had here: init
// starts the agent (its events and sessions) and calls back at once; the device id is the system's Android id.
package setup

import android.app.Application
import android.content.Context
import android.provider.Settings

object AgentSetup {
    fun init(application: Application, callback: Runnable) {
        agent.AgentConfig.instance.init(application)
        callback.run()
    }

    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
