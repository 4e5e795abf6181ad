/*
 * Waits one second, then starts measuring unless a measurement is already running.
 */
package heartrate

import com.obvivex.ui.activity.heartrate.HeartRateActivity
import kotlinx.coroutines.delay

suspend fun HeartRateActivity.startHeartRateAfterDelay() {
    delay(1000)
    with(binding) {
        if (!isMeasuring()) {
            startMeasuring()
        }
    }
}
