package observers

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.obvivex.ui.fragment.bloodglucose.BloodGlucoseRecordFragment
import com.obvivex.ui.viewmodel.BloodGlucoseRecordModel
import settings.AppSettings
import sugarchart.showReadings

/**
 * Shows a new tracker summary: status label, top value of the saved range, the guide while there
 * are no records, the record list and the chart (in tenths of the display unit).
 */
class RecordObserver(private val fragment: BloodGlucoseRecordFragment, private val kind: Int) :
    Observer<BloodGlucoseRecordModel.Summary> {
    override fun onChanged(summary: BloodGlucoseRecordModel.Summary) {
        fragment.updateStatusText()
        fragment.updateTopSummary(fragment.rangeTypes.firstOrNull { it.code == AppSettings.lastRangeCode } ?: fragment.rangeTypes[0])
        fragment.binding?.viewGuide?.root?.isVisible = !summary.hasRecord
        fragment.getAdapter().setList(summary.records)
        fragment.barchartBinding.chartView.showReadings(summary.chart)
    }
}
