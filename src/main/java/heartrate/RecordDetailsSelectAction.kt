/*
 * Treats a picker selection as a numeric index into items, stores that status on the activity,
 * then refreshes its picker.
 */
package heartrate

import com.obvivex.ui.activity.heartrate.HeartRateRecordDetailsActivity
import tb.HeartRateLevels

class RecordDetailsSelectAction(
    private val activity: HeartRateRecordDetailsActivity,
    private val items: Array<HeartRateLevels.HeartRateStatus>
) : Function1<Any, Unit> {
    override fun invoke(selection: Any) {
        // A non-Number selection or an out-of-range index throws here.
        activity.currentStatus = items[(selection as Number).toInt()]
        activity.setupStatusPicker()
    }
}
