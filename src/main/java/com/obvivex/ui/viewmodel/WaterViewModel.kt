package com.obvivex.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.db.SQLDatabase
import com.obvivex.db.entity.DrinkWaterEntity
import gd.DateFormatter
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Today's cups of water, stored per day. [drinkCount] moves at the tap, since the drink button and
 * the drinking dialog's end decide on it at once; the day's row follows, one change at a time.
 */
class WaterViewModel : BaseViewModel() {
    var drinkCount = 0
    val progressData = MutableLiveData<Int>()

    private val dao get() = SQLDatabase.getDatabase().getDrinkWaterDao()
    private fun today() = DateFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd")
    private val day = Mutex()

    /** Cups tapped on this screen: a read that a later tap overtook is not shown. */
    private var added = 0

    suspend fun loadWater() {
        val seen = added
        val cups = day.withLock { dao.queryByDate(today())?.cups ?: 0 }
        if (seen == added) show(cups)
    }

    suspend fun addDrink() {
        val seen = ++added
        show(drinkCount + 1)
        val cups = day.withLock {
            val entity = dao.queryByDate(today())
                ?: DrinkWaterEntity(today(), 0, DateFormatter.startOfDay(System.currentTimeMillis()))
            entity.cups += 1
            dao.insertOrUpdate(entity)
            entity.cups
        }
        if (seen == added) show(cups)
    }

    private fun show(cups: Int) {
        drinkCount = cups
        progressData.postValue(cups)
    }
}
