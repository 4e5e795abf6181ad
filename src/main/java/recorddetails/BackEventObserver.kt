package recorddetails

import androidx.lifecycle.Observer
import com.obvivex.db.entity.BloodGlucoseEntity
import com.obvivex.ui.activity.bloodglucose.BloodGlucoseRecordDetailsActivity

/** Closes the record page after a save or delete. */
class BackEventObserver(private val activity: BloodGlucoseRecordDetailsActivity) : Observer<BloodGlucoseEntity?> {
    override fun onChanged(saved: BloodGlucoseEntity?) {
        activity.finish()
    }
}
