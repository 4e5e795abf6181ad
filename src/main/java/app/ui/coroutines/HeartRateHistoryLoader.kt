/*
 * Builds the heart-rate history list for the UI. It reads all effective records, collects the
 * statuses they carry and keeps the records that match the optional filter. It then interleaves ad
 * placeholders and publishes one UiState on the main thread. An empty result becomes a single ADD
 * item.
 */
package app.ui.coroutines

import a6.PlaceIdFactory
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.HeartRateEntity
import com.obvivex.model.DataType
import com.obvivex.ui.adapter.HeartRateRecordAdapter
import com.obvivex.ui.viewmodel.HeartRateHistoryModel
import ads.AdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tb.HeartRateLevels
import java.util.ArrayList
import java.util.TreeSet

class HeartRateHistoryLoader(
    private val filterType: HeartRateLevels.HeartRateStatus?,
    private val model: HeartRateHistoryModel
) {
    suspend fun load() {
        // 查询数据库
        val heartRate = SQLDatabase.getDatabase().getHeartRateDao().queryAllEffective()
        val hasData = heartRate.isNotEmpty()
        
        // 统计心率类型
        val heartRateType = TreeSet<HeartRateLevels.HeartRateStatus>()
        heartRateType.addAll(arrayOf())
        
        // 过滤数据
        val filtered = ArrayList<HeartRateEntity>()
        for (e in heartRate) {
            val status = HeartRateLevels.HeartRateStatus.values().firstOrNull { it.statusCode == e.bmpStatus }
            status?.let { heartRateType.add(it) }
            if (filterType == null || filterType.statusCode == e.bmpStatus) {
                filtered.add(e)
            }
        }
        
        val list = ArrayList<HeartRateRecordAdapter.ListData>()
        var adAdded = false
        var adCount = 0
        
        if (filtered.isEmpty()) {
            list.add(HeartRateRecordAdapter.ListData(DataType.ADD, null))
        } else {
            for ((index, e) in filtered.withIndex()) {
                list.add(HeartRateRecordAdapter.ListData(DataType.Data, e))
                // An ad follows every third record: with 7 records, ads come after records 3 and
                // 6, numbered 1 and 2 for their place ids.
                if (AdManager.isPlaceEnabled("HeartRate_HistoryList_") && (index + 1) % 3 == 0) {
                    adCount++
                    list.add(HeartRateRecordAdapter.ListData(PlaceIdFactory.build("HeartRate_HistoryList_", adCount), DataType.AD7))
                    adAdded = true
                }
            }
        }
        
        // 确保至少添加一个广告
        if (!adAdded && AdManager.isPlaceEnabled("HeartRate_HistoryList_")) {
            adCount++
            val dataType = if (filtered.isEmpty()) DataType.AD2 else DataType.AD7
            list.add(HeartRateRecordAdapter.ListData(PlaceIdFactory.build("HeartRate_HistoryList_", adCount), dataType))
        }
        
        // 更新UI
        withContext(Dispatchers.Main) {
            model.uiState.value = HeartRateHistoryModel.UiState(
                hasData,
                heartRateType,
                list
            )
        }
    }
}
