package com.obvivex.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.DrinkWaterEntity
import gd.DateFormatter

/** Today's cups of water, stored per day. */
class WaterViewModel : BaseViewModel() {
    var drinkCount = 0
    val progressData = MutableLiveData<Int>()

    private val dao get() = SQLDatabase.getDatabase().getDrinkWaterDao()
    private fun today() = DateFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd")

    suspend fun loadWater() {
        drinkCount = dao.queryByDate(today())?.cups ?: 0
        progressData.postValue(drinkCount)
    }

    suspend fun addDrink() {
        val entity = dao.queryByDate(today())
            ?: DrinkWaterEntity(today(), 0, DateFormatter.dayStart(System.currentTimeMillis()))
        entity.cups += 1
        dao.insertOrUpdate(entity)
        drinkCount = entity.cups
        progressData.postValue(drinkCount)
    }
}
