// Stand-in for the crash reporting SDK: recorded exceptions and log lines go to the Android log.
package app.crash

import android.util.Log

class CrashReporter private constructor() {

    fun recordException(e: Throwable) {
        Log.e("CrashReporter", "recorded", e)
    }

    fun log(msg: String) {
        Log.i("CrashReporter", msg)
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance() = instance
    }
}
