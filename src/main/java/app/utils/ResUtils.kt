/*
 * Gives the time since boot in ms, counting deep sleep.
 */
package app.utils

import android.os.SystemClock

object ResUtils {
    fun getElapsedRealtime(): Long = SystemClock.elapsedRealtime()
}
