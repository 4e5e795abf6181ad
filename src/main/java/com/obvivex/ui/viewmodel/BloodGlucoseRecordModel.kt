/*
 * Reads glucose records in effect and posts them through three LiveData. load builds a Summary for
 * one status filter, refresh fills the card's ChartState, and loadRecords posts a plain capped
 * list. The first record of queryAllEffective is taken as the latest, and reversing gives
 * oldest-first charts, so the code relies on that query's order throughout. Each call launches on
 * viewModelScope and sets its LiveData once.
 */
package com.obvivex.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.BloodGlucoseEntity
import com.obvivex.model.DataType
import com.obvivex.ui.adapter.BloodGlucoseRecordAdapter.ListData
import kotlinx.coroutines.launch
import tb.BloodGlucoseLevels.BloodGlucoseStatus
import java.util.TreeSet

/**
 * Tracker data: the summary (latest, max, min, average), the record list and the chart, plus the
 * home card's chart.
 */
class BloodGlucoseRecordModel : BaseViewModel() {

    /**
     * code is a numeric tag for each range and labelRes its display string.
     */
    enum class RangeType(val code: Int, val labelRes: Int) {
        Recent(0, R.string.App_Latest), Max(1, R.string.App_Max), Min(2, R.string.App_Min), Average(3, R.string.App_Average)
    }

    class Summary(
        val statuses: TreeSet<BloodGlucoseStatus>,
        val records: List<ListData>,
        val chart: List<BloodGlucoseEntity>,
        val latest: BloodGlucoseEntity?,
        val max: BloodGlucoseEntity?,
        val min: BloodGlucoseEntity?,
        val average: Float,
    ) {
        /**
         * latest is the first shown record, so hasRecord is false exactly when the filter leaves
         * no records.
         */
        val hasRecord get() = latest != null
    }

    /** The card's readings, oldest first; sample stands in while there are none and the trend is locked. */
    class ChartState(val records: List<BloodGlucoseEntity>, val sample: List<BloodGlucoseEntity>)

    val summary = MutableLiveData<Summary>()
    val chartState = MutableLiveData<ChartState>()
    val recordListData = MutableLiveData<List<BloodGlucoseEntity>>()

    private val dao get() = SQLDatabase.getDatabase().getBloodGlucoseDao()

    /** Loads the summary of the records of [status] (all when null); [lock] puts sample readings in the chart. */
    fun load(status: BloodGlucoseStatus?, lock: Boolean, refresh: Boolean) {
        viewModelScope.launch {
            val all = dao.queryAllEffective().filterNotNull()
            val shown = all.filter { status == null || it.bloodGlucoseStatus == status.code }
            // Statuses come from every record, not just the shown ones, so each recorded status
            // stays selectable; unknown codes are dropped.
            val statuses = all.mapNotNullTo(TreeSet()) { r -> BloodGlucoseStatus.values().firstOrNull { it.code == r.bloodGlucoseStatus } }
            val rows = shown.mapTo(mutableListOf()) { ListData(DataType.Data, it) }
            // The ad row goes after the first record, and only when one exists, since add(1, …) on
            // an empty list throws.
            if (rows.isNotEmpty()) rows.add(1, ListData("BloodSugar_RecordList", DataType.AD1))
            // With lock, the chart gets the sample readings. Otherwise it gets the first
            // CHART_SIZE shown records, reversed so the oldest comes first. The average is set to
            // 0 for no records, because average() of an empty list is NaN.
            summary.value = Summary(
                statuses, rows, if (lock) sample() else shown.take(CHART_SIZE).reversed(),
                shown.firstOrNull(), shown.maxByOrNull { it.bloodGlucoseValue }, shown.minByOrNull { it.bloodGlucoseValue },
                if (shown.isEmpty()) 0f else shown.map { it.bloodGlucoseValue }.average().toFloat()
            )
        }
    }

    suspend fun loadLatestRecord(id: Long): BloodGlucoseEntity? = dao.queryByCidEffective(id).firstOrNull()

    fun refresh(range: Any?, shouldGenerateSample: Boolean, suspend: Boolean) {
        viewModelScope.launch {
            // The query is capped at CHART_SIZE and reversed to oldest first. The sample is built
            // only when there are no records and the caller asks for it; otherwise it stays empty.
            val records = dao.queryAllEffective(CHART_SIZE).filterNotNull().reversed()
            chartState.value = ChartState(records, if (records.isEmpty() && shouldGenerateSample) sample() else emptyList())
        }
    }

    fun loadRecords(limit: Long?, lock: Boolean, refresh: Boolean) {
        viewModelScope.launch {
            // A null limit falls back to CHART_SIZE, 7 records.
            recordListData.value = dao.queryAllEffective(limit?.toInt() ?: CHART_SIZE).filterNotNull()
        }
    }

    /**
     * Builds seven fake readings, one per day, ending now. Reading i is dated 6 − i days back, so
     * 5.2 is six days ago and 5.4 is now. The first constructor argument runs from −1 to −7.
     */
    private fun sample(): List<BloodGlucoseEntity> {
        val day = 24 * 3600_000L
        val now = System.currentTimeMillis()
        return listOf(5.2f, 6.8f, 5.6f, 7.9f, 4.8f, 6.1f, 5.4f).mapIndexed { i, v ->
            BloodGlucoseEntity(-1L - i, 0L, v, BloodGlucoseStatus.BeforeMeal.code, now - (CHART_SIZE - 1 - i) * day)
        }
    }

    companion object {
        /**
         * Readings drawn in the chart, and the default list limit.
         */
        const val CHART_SIZE = 7
    }
}
