package com.obvivex.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.BloodGlucoseEntity
import com.tencent.mmkv.MMKV
import event.BloodGlucoseChangedEvent
import event.CreateOrUpdateBloodGlucoseEvent
import event.SugarChangedEvent
import kotlinx.coroutines.launch
import tb.BloodGlucoseLevels
import tb.BloodGlucoseLevels.GlucoseUnit

/**
 * Add, edit and delete of one glucose record. addEvent re-renders the page after each value
 * change; back carries the saved record, or null after a delete.
 */
class BloodGlucoseRecordDetailsModel : BaseViewModel() {
    val addEvent = MutableLiveData<BloodGlucoseEntity>()
    val back = MutableLiveData<BloodGlucoseEntity?>()

    private val dao get() = SQLDatabase.getDatabase().getBloodGlucoseDao()

    suspend fun queryRecord(cid: Long): BloodGlucoseEntity? = dao.queryByCidEffective(cid).firstOrNull()

    /** Stores the typed text, read in [unit] ("5,5" as 5.5; unreadable text as 0), as mmol/L. */
    fun refreshBloodGlucose(entity: BloodGlucoseEntity, value: String, unit: GlucoseUnit) {
        entity.bloodGlucoseValue = BloodGlucoseLevels.toMmol(value.replace(',', '.').toFloatOrNull() ?: 0f, unit)
        addEvent.value = entity
    }

    fun insertOrUpdateRecord(entity: BloodGlucoseEntity) {
        viewModelScope.launch {
            entity.syncStatus = 1
            dao.insertOrUpdate(entity)
            notifyChanged(entity.cid)
            back.value = entity
        }
    }

    /** Marks the record deleted (delStatus 0) and unsynced, so a later sync passes it on. */
    fun delete(recordId: Long) {
        viewModelScope.launch {
            queryRecord(recordId)?.let { dao.insertOrUpdate(it.copy(delStatus = 0, syncStatus = 1)) }
            notifyChanged(recordId)
            back.value = null
        }
    }

    fun getUnlockPosition(result: BloodGlucoseLevels.BloodGlucoseResult): Int =
        MMKV.defaultMMKV().decodeInt("key_last_sugar_science_unlock_position_${result.tag}", 0)

    private fun notifyChanged(cid: Long) {
        val bus = ApplicationScopeViewModelProvider.eventCore
        bus.postEvent(CreateOrUpdateBloodGlucoseEvent::class.java.name, CreateOrUpdateBloodGlucoseEvent(cid))
        bus.postEvent(BloodGlucoseChangedEvent::class.java.name, BloodGlucoseChangedEvent(cid))
        bus.postEvent(SugarChangedEvent::class.java.name, SugarChangedEvent())
    }
}
