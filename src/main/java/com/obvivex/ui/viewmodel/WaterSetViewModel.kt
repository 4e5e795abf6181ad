/*
 * Keeps the water reminder times in the app settings, as a new mutable copy of the list given.
 */
package com.obvivex.ui.viewmodel

import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.model.DrinkWaterTime
import settings.AppSettings

/** Keeps the water reminder times. */
class WaterSetViewModel : BaseViewModel() {
    fun saveTimes(times: List<DrinkWaterTime>) {
        AppSettings.drinkWaterTimes = times.toMutableList()
    }
}
