package observers

import androidx.lifecycle.Observer
import com.obvivex.ui.activity.heartrate.HeartRateRecordDetailsActivity

/** Closes the heart-rate record page once its record is deleted. */
class RecordDeletedObserver(private val activity: HeartRateRecordDetailsActivity, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(deleted: Boolean) {
        if (deleted) activity.finish()
    }
}
