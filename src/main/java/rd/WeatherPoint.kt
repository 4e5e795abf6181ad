package rd

import com.weather.network.rsp.weather.WeatherInfo

/** One hour of the day chart: label, icon, temperature (°F) and its place in view pixels. */
class WeatherPoint(
    val day: String,
    val x: Float,
    val y: Float,
    val left: Float,
    val iconRes: Int,
    val high: Int,
    val color: Int,
    val dayNumber: Any,
    val tip: String,
    val description: String
) {
    fun tempText(): String = "${WeatherInfo.temp(high)}°"
}
