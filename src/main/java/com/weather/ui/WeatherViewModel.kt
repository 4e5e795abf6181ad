package com.weather.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.weather.model.City
import com.weather.network.req.weather.WeatherCurrentReq
import com.weather.network.req.weather.WeatherDetailReq
import com.weather.network.rsp.weather.WeatherDetailRsp
import com.weather.network.rsp.weather.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import weather.WeatherModule

/** The cities offered for the device's position, the city shown, and its weather now and ahead. */
class WeatherViewModel : BaseViewModel() {
    val cities = MutableLiveData<List<City>>()
    /** Null when no city could be found. */
    val city = MutableLiveData<City?>()
    val weatherInfo = MutableLiveData<WeatherInfo?>()
    val detail = MutableLiveData<WeatherDetailRsp>()

    /** Finds the cities; the one chosen before wins if offered, else the nearest; without a server, the one chosen before. */
    fun load() {
        val callbacks = WeatherModule.callbacks ?: return
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val offered = withContext(Dispatchers.IO) { runCatching { callbacks.fetchCity() as? List<City> }.getOrNull() }.orEmpty()
            cities.value = offered
            val saved = WeatherModule.savedCity
            val chosen = offered.firstOrNull { it == saved } ?: offered.firstOrNull() ?: saved
            if (chosen == null) city.value = null else choose(chosen)
        }
    }

    /** Shows [c] from now on and loads its weather. */
    fun choose(c: City) {
        val callbacks = WeatherModule.callbacks ?: return
        WeatherModule.savedCity = c
        city.value = c
        viewModelScope.launch {
            weatherInfo.value = callbacks.getWeatherCurrent(WeatherCurrentReq(c.cityName, c.stateName)).data?.data?.info
            callbacks.getWeatherDetail(WeatherDetailReq(c.cityName, c.stateName)).data?.data?.let { detail.value = it }
        }
    }
}
