package com.obvivex.ui.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import sample.createSampleHeartRates
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.HeartRateEntity
import com.obvivex.model.DataType
import com.obvivex.ui.adapter.HeartRateRecordAdapter.ListData
import kotlinx.coroutines.launch
import tb.HeartRateLevels.HeartRateStatus
import kotlin.math.roundToInt

/**
 * Heart-rate records for the lists and charts: the tracker page (uiState), the measure tab's
 * recent list (recordLiveData), the result page chart (liveData) and the home card (chartState).
 * A locked chart shows the sample records instead of the user's.
 */
class HeartRateRecordModel : BaseViewModel() {

    enum class TimeRange(val dataType: Int, @StringRes val strId: Int) {
        Recent(0, R.string.App_Latest), Max(1, R.string.App_Max), Min(2, R.string.App_Min), Average(3, R.string.App_Average)
    }

    class UiState(
        val hasData: Boolean,
        val statusList: List<HeartRateStatus>,
        val latest: HeartRateEntity?,
        val max: HeartRateEntity?,
        val min: HeartRateEntity?,
        val average: Int,
        val records: List<ListData>,
        val chart: List<HeartRateEntity>,
    )

    val uiState = MutableLiveData<UiState>()
    val recordLiveData = MutableLiveData<List<ListData>>()
    val liveData = MutableLiveData<List<HeartRateEntity>>()
    val chartState = MutableLiveData<List<HeartRateEntity>>()

    private suspend fun records(startTime: Long?) =
        SQLDatabase.getDatabase().getHeartRateDao().queryAllEffective().filter { startTime == null || it.addTimeStamp >= startTime }

    /** The newest [limit] records and, when there are any, a row titled [moreRes] to see them all. */
    fun loadTrend(startTime: Long?, @StringRes moreRes: Int, limit: Int) {
        viewModelScope.launch {
            val all = records(startTime)
            val rows = all.take(limit).mapTo(ArrayList()) { ListData(DataType.Data, it) }
            if (all.isNotEmpty()) rows.add(ListData(DataType.More, null).apply { moreLabelRes = moreRes })
            recordLiveData.value = rows
        }
    }

    /** Records of [status] (all when null); [saveHistory] is true while the chart is locked. */
    fun getAllRecord(status: HeartRateStatus?, saveHistory: Boolean, refresh: Boolean) {
        viewModelScope.launch {
            val all = records(null)
            val shown = all.filter { status == null || it.bmpStatus == status.statusCode }
            val statuses = HeartRateStatus.values().filter { s -> all.any { it.bmpStatus == s.statusCode } }
            uiState.value = UiState(
                all.isNotEmpty(), statuses, shown.firstOrNull(), shown.maxByOrNull { it.bmpValue }, shown.minByOrNull { it.bmpValue },
                if (shown.isEmpty()) 0 else shown.map { it.bmpValue }.average().roundToInt(),
                shown.map { ListData(DataType.Data, it) },
                if (saveHistory) createSampleHeartRates() else shown.take(CHART_SIZE)
            )
        }
    }

    /** The result page chart: [limit] records, or the sample while [isPaid] (locked). */
    fun loadData(startTime: Long?, limit: Int, isPaid: Boolean, isLoadMore: Boolean) {
        viewModelScope.launch {
            liveData.value = if (isPaid) createSampleHeartRates() else records(startTime).take(limit)
        }
    }

    /** The home card: [limit] records, or the sample while locked or before the first record. */
    fun refresh(startTime: Long?, offset: Int, limit: Int, shouldGenerateSample: Boolean, suspend: Boolean, kind: Int) {
        viewModelScope.launch {
            val shown = if (shouldGenerateSample) emptyList() else records(startTime).drop(offset).take(limit)
            chartState.value = shown.ifEmpty { createSampleHeartRates() }
        }
    }

    suspend fun loadHeartRateEntity(id: Long): HeartRateEntity? =
        SQLDatabase.getDatabase().getHeartRateDao().queryByCidEffective(id).firstOrNull()

    companion object {
        const val CHART_SIZE = 8
    }
}
