/*
 * Loads the records in effect on viewModelScope, keeps those of the asked status and posts one
 * UiState through historyData. That state holds whether any record exists at all, the sorted
 * statuses found, and the list rows.
 */
package com.obvivex.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.BloodGlucoseEntity
import com.obvivex.model.DataType
import com.obvivex.ui.adapter.BloodGlucoseRecordAdapter.ListData
import kotlinx.coroutines.launch
import tb.BloodGlucoseLevels.BloodGlucoseStatus
import java.util.TreeSet

/**
 * Glucose history: every record in effect, newest first, optionally of one meal status, with one
 * native-ad row after the first record.
 */
class BloodGlucoseHistoryModel : BaseViewModel() {

    class UiState(
        @JvmField val hasData: Boolean,
        @JvmField val statuses: TreeSet<BloodGlucoseStatus>,
        @JvmField val records: List<ListData>,
    )

    val historyData = MutableLiveData<UiState>()

    suspend fun queryRecord(id: Long): BloodGlucoseEntity? =
        SQLDatabase.getDatabase().getBloodGlucoseDao().queryByCidEffective(id).firstOrNull()

    fun loadHistory(status: BloodGlucoseStatus?) {
        viewModelScope.launch {
            val all = SQLDatabase.getDatabase().getBloodGlucoseDao().queryAllEffective().filterNotNull()
            val rows = all.filter { status == null || it.bloodGlucoseStatus == status.code }
                .mapTo(mutableListOf()) { ListData(DataType.Data, it) }
            // Index 1 puts the ad after the first record. The emptiness check is needed because
            // add(1, …) on an empty list throws.
            if (rows.isNotEmpty()) rows.add(1, ListData("BloodSugar_HistoryList", DataType.AD1))
            // Statuses and hasData look at every record, not the filtered ones. So a filter
            // matching nothing still reports data and keeps every status choice. Codes that match
            // no BloodGlucoseStatus are dropped.
            val statuses = all.mapNotNullTo(TreeSet()) { record ->
                BloodGlucoseStatus.values().firstOrNull { it.code == record.bloodGlucoseStatus }
            }
            historyData.value = UiState(all.isNotEmpty(), statuses, rows)
        }
    }
}
