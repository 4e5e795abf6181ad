/*
 * Redraws the result page's heart-rate chart from each list of records it observes, through
 * showHeartRates on the page's chart view.
 */
package dc

import androidx.lifecycle.Observer
import com.obvivex.db.entity.HeartRateEntity
import com.obvivex.ui.activity.result.HeartRateResultActivity
import com.obvivex.ui.fragment.heartrate.showHeartRates

/** Draws the heart-rate records chart of the result page. */
class RecordObserver(private val activity: HeartRateResultActivity, private val kind: Int) : Observer<List<HeartRateEntity>> {
    override fun onChanged(records: List<HeartRateEntity>) {
        activity.mViewBind.viewSw.chartView.showHeartRates(records)
    }
}
