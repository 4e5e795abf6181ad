package recorddetails

import androidx.lifecycle.Observer
import com.obvivex.db.entity.BloodGlucoseEntity
import com.obvivex.ui.activity.bloodglucose.BloodGlucoseRecordDetailsActivity

/** Re-renders the record page (value colour, unit, status, save button) after a value change. */
class RecordChangeObserver(private val activity: BloodGlucoseRecordDetailsActivity, private val kind: Int) :
    Observer<BloodGlucoseEntity> {
    override fun onChanged(entity: BloodGlucoseEntity) {
        activity.updateStatusUi(activity)
    }
}
