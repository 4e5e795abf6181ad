package extensions

import chart.ChartEntry
import com.obvivex.db.entity.BloodPressureEntity
import com.obvivex.ui.fragment.home.item.ItemPressureChartFragment
import gd.DateFormatter

/**
 * Chart entries of [records] in their order (systolic as the point over a diastolic-to-systolic
 * band, dated MM-dd), with the highest systolic and the lowest diastolic (140 and 70 when empty).
 */
fun pressureRange(records: List<BloodPressureEntity>): Triple<List<ChartEntry>, Int, Int> = Triple(
    records.map { ChartEntry(it.contract, it.contract, it.diastole, DateFormatter.formatTime(it.addTimeStamp, "MM-dd")) },
    records.maxOfOrNull { it.contract } ?: 140,
    records.minOfOrNull { it.diastole } ?: 70
)

/** The home card's readings (the sample while there are none). */
fun ItemPressureChartFragment.pressureRange() =
    pressureRange(viewModel.chartEntries.value.orEmpty().ifEmpty { viewModel.sample })
