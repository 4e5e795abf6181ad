package logging

import android.os.SystemClock
import android.util.Log

/** Debug log of the app; the tag defaults to the app's own. */
object Logger {

    private const val TAG = "PressureLog"

    @JvmStatic
    @JvmOverloads
    fun log(msg: String, tag: String = TAG) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun logWithTag(msg: String, tag: String) = log(msg, tag)

    @JvmStatic
    fun print(msg: String, tag: String) = log(msg, tag)

    @JvmStatic
    fun debugWithTag(msg: String, tag: String) = log(msg, tag)

    @JvmStatic
    fun d(msg: String) = log(msg)

    @JvmStatic
    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun debug(msg: String) = log(msg)

    @JvmStatic
    @JvmOverloads
    fun e(msg: String, tag: String = TAG) {
        Log.e(tag, msg)
    }

    /** Milliseconds since [startNanos], a value of SystemClock.elapsedRealtimeNanos(). */
    @JvmStatic
    fun getElapsedMillis(startNanos: Long): Double = (SystemClock.elapsedRealtimeNanos() - startNanos) / 1_000_000.0
}
