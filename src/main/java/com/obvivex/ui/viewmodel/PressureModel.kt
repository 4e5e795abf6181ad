package com.obvivex.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.BloodPressureEntity
import com.obvivex.model.DataType
import com.obvivex.model.PressureBean
import event.PressureChangedEvent
import event.RefreshEvent
import kotlinx.coroutines.launch
import measure.BloodPressureJudge
import storage.KvStore

/**
 * Blood-pressure readings: save and delete one (saveState true when done), and the list of all
 * readings in effect, newest first, with one native-ad row after the first.
 */
class PressureModel : BaseViewModel() {
    val saveState = MutableLiveData<Boolean>()
    val loadState = MutableLiveData<Boolean>()
    val pagingList = MutableLiveData<List<PressureBean>>()
    val pagingError = MutableLiveData<Throwable>()

    /** The readings of the last load, newest first. */
    val records = MutableLiveData<List<BloodPressureEntity>>()

    /** True while there is no reading, so the tracker shows its guide. */
    val guideState = MutableLiveData<Boolean>()

    private val dao get() = SQLDatabase.getDatabase().getBloodPressureDao()

    fun save(entity: BloodPressureEntity) = store(entity.copy(syncStatus = 1))

    /** Marks the reading deleted (delStatus 0) and unsynced, so a later sync passes it on. */
    fun delete(entity: BloodPressureEntity) = store(entity.copy(delStatus = 0, syncStatus = 1))

    private fun store(entity: BloodPressureEntity) {
        viewModelScope.launch {
            dao.insertOrUpdate(entity)
            val bus = ApplicationScopeViewModelProvider.eventCore
            bus.postEvent(PressureChangedEvent::class.java.name, PressureChangedEvent())
            bus.postEvent(RefreshEvent::class.java.name, RefreshEvent())
            saveState.value = true
        }
    }

    /** The explanatory page of [level] the user has reached on the result page. */
    fun getSciencePosition(level: BloodPressureJudge.Level): Int =
        KvStore.getInt("key_last_science_unlock_position_" + level.maxValue, true)

    fun getPagingList() {
        viewModelScope.launch {
            try {
                val all = dao.queryAllEffective()
                val rows = all.mapTo(mutableListOf()) { PressureBean(it) }
                if (rows.isNotEmpty()) rows.add(1, PressureBean(1))
                records.value = all
                guideState.value = all.isEmpty()
                pagingList.value = rows
            } catch (e: Exception) {
                pagingError.value = e
            }
        }
    }
}
