package sugarchart

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import chart.ChartEntry
import com.obvivex.db.entity.BloodGlucoseEntity
import com.obvivex.ui.fragment.home.item.ItemSugarChartFragment
import com.obvivex.ui.view.ChartView
import com.obvivex.ui.viewmodel.BloodGlucoseRecordModel
import gd.DateFormatter
import settings.AppSettings
import tb.BloodGlucoseLevels

/**
 * Draws the home sugar card: the readings (or the sample while there are none) in tenths of the
 * display unit, under the lock mask while the sugar trend is locked.
 */
class SugarObserver(private val fragment: ItemSugarChartFragment, private val kind: Int) :
    Observer<BloodGlucoseRecordModel.ChartState> {
    override fun onChanged(state: BloodGlucoseRecordModel.ChartState) {
        val binding = fragment.binding ?: return
        binding.viewMask.root.isVisible = !AppSettings.sugarUnlocked && AppSettings.adsEnabled
        binding.viewChart.showReadings(state.records.ifEmpty { state.sample })
    }
}

/** Plots glucose readings as bars in tenths of the display unit, dated MM-dd. */
fun ChartView.showReadings(records: List<BloodGlucoseEntity>) {
    val entries = records.map {
        val tenths = (BloodGlucoseLevels.convertValue(it.bloodGlucoseValue, null).first * 10).toInt()
        ChartEntry(tenths, tenths, 0, DateFormatter.formatTime(it.addTimeStamp, "MM-dd"))
    }
    setAxisConfig((entries.maxOfOrNull { it.value } ?: 100) * 6 / 5, 0, 4)
    setEntries(entries)
}
