package model

import android.graphics.RectF
import com.weather.network.rsp.weather.WeatherInfo

/** One day of the week chart: labels, icon, high/low (°F), the bar and the texts' places in view pixels. */
class DayWeatherPoint(
    val dayName: String,
    val dateLabel: Any,
    val tag: String,
    val tagColor: Int,
    val detail: String,
    val iconRes: Int,
    val highTemp: Int,
    val lowTemp: Int,
    val startColor: Int,
    val endColor: Int,
    val left: Float,
    val centerX: Float,
    val barRect: RectF,
    val highTempY: Float,
    val lowTempY: Float
) {
    fun valueText(): String = "${WeatherInfo.temp(highTemp)}° / ${WeatherInfo.temp(lowTemp)}°"
}
