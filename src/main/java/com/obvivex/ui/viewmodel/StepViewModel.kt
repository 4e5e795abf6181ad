package com.obvivex.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.StepEntity
import gd.DateFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import vb.StepCounter

/** Steps per day: today's count stored, the last 7 days with their average, highest and lowest. */
class StepViewModel : BaseViewModel() {
    /** The week's average and its 7 days, oldest first (days without a record count 0). */
    val weekSteps = MutableLiveData<Pair<Number, Collection<StepEntity>>>()

    /** The week's highest and lowest recorded day, and its average. */
    val stepInsights = MutableLiveData<Triple<StepEntity?, StepEntity?, Number>>()

    private val dao get() = SQLDatabase.getDatabase().getStepDao()
    private var saving: Job? = null

    /** Stores today's steps. */
    fun upData() {
        val now = System.currentTimeMillis()
        val entity = StepEntity(DateFormatter.format(now, "yyyy-MM-dd"), StepCounter.currentSteps, DateFormatter.startOfDay(now))
        saving = viewModelScope.launch { dao.insertOrUpdate(entity) }
    }

    fun loadData() {
        viewModelScope.launch {
            saving?.join()
            val today = DateFormatter.startOfDay(System.currentTimeMillis())
            val days = (6 downTo 0).map { today - it * 86_400_000L }
            val stored = dao.queryFrom(days.first()).associateBy { DateFormatter.startOfDay(it.currentDayStartTime) }
            val week = days.map { stored[it] ?: StepEntity(DateFormatter.format(it, "yyyy-MM-dd"), 0, it) }
            val average = week.sumOf { it.step } / 7f
            weekSteps.value = average to week
            val recorded = stored.values
            stepInsights.value = Triple(recorded.maxByOrNull { it.step }, recorded.minByOrNull { it.step }, average)
        }
    }
}
