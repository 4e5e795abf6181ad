/*
 * Wraps the details activity's default back handling as a no-argument Kotlin function value.
 */
package heartrate

import com.obvivex.ui.activity.heartrate.HeartRateRecordDetailsActivity

class DefaultBackAction(private val activity: HeartRateRecordDetailsActivity) : Function0<Unit> {
    override fun invoke() {
        activity.performDefaultBack()
    }
}
