/*
 * Redraws the result screen's pressure chart whenever the record list changes, sizing its axis
 * from the records' range.
 */
package observers

import androidx.lifecycle.Observer
import com.obvivex.db.entity.BloodPressureEntity
import com.obvivex.ui.activity.result.PressureResultActivity
import com.obvivex.ui.viewmodel.PressureViewModel
import extensions.pressureRange

/** Draws the blood-pressure result's records chart: each reading from its diastolic to its systolic. */
class PressureDataObserver(private val model: PressureViewModel, private val activity: PressureResultActivity) :
    Observer<List<BloodPressureEntity>> {
    override fun onChanged(records: List<BloodPressureEntity>) {
        val range = pressureRange(records)
        activity.mViewBind.viewSw.chartView.apply {
            // The first bound is 30 over range.second, and the second is 20 under range.third but
            // at least 10: a third value of 70 gives 50, and one of 25 gives 10.
            setAxisConfig(range.second + 30, (range.third - 20).coerceAtLeast(10), 4)
            setRangeEntries(range.first, shouldAnimate = true)
        }
    }
}
