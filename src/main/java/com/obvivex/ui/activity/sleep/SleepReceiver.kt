/*
 * Receives Google Play services sleep-classification broadcasts and passes their events to
 * SleepTracker. Intents that carry no sleep events are ignored.
 */
package com.obvivex.ui.activity.sleep

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.SleepClassifyEvent
import sleep.SleepTracker

class SleepReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (SleepClassifyEvent.hasEvents(intent)) {
            val list: List<SleepClassifyEvent> = SleepClassifyEvent.extractEvents(intent)
            SleepTracker.onSleepEvents(list)
        }
    }

    companion object
}
