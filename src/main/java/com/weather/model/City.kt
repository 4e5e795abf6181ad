/*
 * Names a city together with its state.
 */
package com.weather.model

data class City(val cityName: String = "", val stateName: String = "")
