/*
 * Registers one receiver on the application context for screen-on and user-present broadcasts,
 * each of which calls NoticeStateHolder.updateState with force false to post due reminders; the
 * receiver field guards start, so repeat calls add no second receiver.
 */
package helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.obvivex.service.LiveService
import notice.NoticeStateHolder

/** Started by the keep-alive job: checks the reminders again whenever the screen comes on or is unlocked. */
class ServiceHelper(service: LiveService) {

    /**
     * The application context outlives the service that passed it.
     */
    private val context: Context = service.applicationContext
    private var receiver: BroadcastReceiver? = null

    fun start() {
        if (receiver != null) return
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                NoticeStateHolder.updateState(context, false)
            }
        }
        context.registerReceiver(receiver, IntentFilter(Intent.ACTION_SCREEN_ON).apply { addAction(Intent.ACTION_USER_PRESENT) })
    }

    companion object {
        var instance: ServiceHelper? = null
    }
}
