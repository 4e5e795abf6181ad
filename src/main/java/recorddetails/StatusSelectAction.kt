/*
 * When a status is picked, writes its code into the page's current record and redraws the status
 * view.
 */
package recorddetails

import com.obvivex.ui.activity.bloodglucose.BloodGlucoseRecordDetailsActivity
import tb.BloodGlucoseLevels.BloodGlucoseStatus

/** The meal status picked on the record page. */
class StatusSelectAction(
    private val activity: BloodGlucoseRecordDetailsActivity,
    private val statuses: Array<BloodGlucoseStatus>,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // position must be a valid index into statuses, or this throws.
        activity.curEntity.bloodGlucoseStatus = statuses[position].code
        activity.updateStatusUi(activity)
    }
}
