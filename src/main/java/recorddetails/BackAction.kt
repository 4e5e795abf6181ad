package recorddetails

import com.obvivex.ui.activity.bloodglucose.BloodGlucoseRecordDetailsActivity

/** Leaves the record page by the base back handling, past its discard dialog. */
class BackAction(private val activity: BloodGlucoseRecordDetailsActivity) : () -> Unit {
    override fun invoke() {
        activity.callSuperOnBackPressed()
    }
}
