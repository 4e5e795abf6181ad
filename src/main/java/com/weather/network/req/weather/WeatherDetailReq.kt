/*
 * Carries the city and state whose forecast is asked for.
 */
package com.weather.network.req.weather

class WeatherDetailReq(val cityName: String, val stateName: String)
