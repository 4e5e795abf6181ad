package com.obvivex.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.BloodPressureEntity
import kotlinx.coroutines.launch

/**
 * The home pressure card: the latest reading (key 0 of chartState) and the last readings, oldest
 * first; sample readings stand in while there are none and the trend is locked.
 */
class PressureViewModel : BaseViewModel() {
    val chartState = MutableLiveData<HashMap<Int, BloodPressureEntity>>()
    val chartEntries = MutableLiveData<List<BloodPressureEntity>>()
    var sample: List<BloodPressureEntity> = emptyList()
        private set

    /** The result page's readings, oldest first (the sample while there are none and [sample] is asked). */
    val data = MutableLiveData<List<BloodPressureEntity>>()

    fun loadData(sample: Boolean, refresh: Boolean) {
        viewModelScope.launch {
            val records = SQLDatabase.getDatabase().getBloodPressureDao().queryAllEffective().take(CHART_SIZE).reversed()
            data.value = if (records.isEmpty() && sample) sample(CHART_SIZE) else records
        }
    }

    fun refresh(shouldGenerateSample: Boolean, suspend: Boolean, count: Int) {
        viewModelScope.launch {
            val records = SQLDatabase.getDatabase().getBloodPressureDao().queryAllEffective().take(count)
            sample = if (records.isEmpty() && shouldGenerateSample) sample(count) else emptyList()
            chartState.value = HashMap<Int, BloodPressureEntity>().apply { records.firstOrNull()?.let { put(0, it) } }
            chartEntries.value = records.reversed()
        }
    }

    companion object {
        const val CHART_SIZE = 7
    }

    private fun sample(count: Int): List<BloodPressureEntity> {
        val day = 24 * 3600_000L
        val now = System.currentTimeMillis()
        return List(count) { i -> BloodPressureEntity(-1L - i, 0L, 112 + i % 3 * 9, 72 + i % 2 * 8, 70, now - (count - 1 - i) * day) }
    }
}
