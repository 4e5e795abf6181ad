/*
 * Carries the city and state whose current weather is asked for.
 */
package com.weather.network.req.weather

class WeatherCurrentReq(val cityName: String, val stateName: String)
