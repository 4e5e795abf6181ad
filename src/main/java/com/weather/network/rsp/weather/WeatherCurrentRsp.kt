package com.weather.network.rsp.weather

/** The weather now. */
class WeatherCurrentRsp(val info: WeatherInfo? = null)
