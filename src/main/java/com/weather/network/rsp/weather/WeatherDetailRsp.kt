package com.weather.network.rsp.weather

/** The next 24 hours, hour by hour, and the next 7 days (each day's tempMax/tempMin). */
class WeatherDetailRsp(val hourly: List<WeatherInfo> = emptyList(), val daily: List<WeatherInfo> = emptyList())
