/*
 * Refreshes the given lock-screen activity's clock each time a broadcast arrives, whatever its
 * action.
 */
package app.tordafen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class TimeTickReceiver(private val activity : BaseTordaFenActivity) : BroadcastReceiver() {


    override fun onReceive(context: Context?, intent: Intent?) {
        activity.updateClock()
    }
}
