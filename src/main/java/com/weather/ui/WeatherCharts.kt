/*
 * Turns forecast readings into the drawing points of the hourly and daily charts. Both charts
 * place item i in a column starting at i × columnWidth, with its centre half a column further on.
 * yOf maps a temperature to a height between a top and a bottom edge, placing the warmest at the
 * top. Colours, icons and labels come from the reading's weather kind, which falls back to CLEAR.
 */
package com.weather.ui

import android.content.Context
import android.graphics.RectF
import androidx.core.content.ContextCompat
import com.appsinnova.android.bloodsugardiary.R
import utils.CommonUtils
import com.weather.network.rsp.weather.WeatherInfo
import com.weather.network.rsp.weather.WeatherType
import model.DayWeatherPoint
import rd.WeatherPoint

/** Places the hours and days of a forecast in the day and week charts, one column each. */
object WeatherCharts {
    /**
     * Computed again on each read from 56 dp; the activity also uses it to size the chart views.
     */
    val columnWidth get() = CommonUtils.dpToPx(56)

    /** y of [t] between [top] (warmest of [temps]) and [bottom] (coldest). */
    fun yOf(t: Int, temps: List<Int>, top: Float, bottom: Float): Float {
        // For an empty list both ends fall back to t, so the point is placed in the middle.
        val max = temps.maxOrNull() ?: t
        val min = temps.minOrNull() ?: t
        // For temps from 60 to 80, a top of 0 and a bottom of 100, a t of 70 gives 100 × 10 / 20 =
        // 50. Equal temperatures are centred, so there is no division by zero.
        return if (max == min) (top + bottom) / 2 else top + (bottom - top) * (max - t) / (max - min)
    }

    private fun kind(info: WeatherInfo) = info.weather?.kind() ?: WeatherType.Kind.CLEAR

    /**
     * A reading without main counts as 0°. Every point is scaled against the same list of hours,
     * so the curve uses the warmest and coldest hour of the whole list.
     */
    fun hourPoints(context: Context, hours: List<WeatherInfo>, chartTop: Float, chartHeight: Float): ArrayList<WeatherPoint> {
        val temps = hours.map { it.main?.temp ?: 0 }
        return hours.mapIndexedTo(ArrayList()) { i, info ->
            val left = i * columnWidth
            WeatherPoint(
                day = info.format(info.dt, "HH:mm"),
                x = left + columnWidth / 2,
                y = yOf(temps[i], temps, chartTop + CommonUtils.dpToPx(24), chartTop + chartHeight - CommonUtils.dpToPx(8)),
                left = left,
                iconRes = kind(info).iconRes,
                high = temps[i],
                color = ContextCompat.getColor(context, kind(info).colorRes),
                dayNumber = info.format(info.dt, "d"),
                tip = context.getString(kind(info).descRes),
                description = info.wind?.getWindDes(context).orEmpty()
            )
        }
    }

    fun dayPoints(context: Context, days: List<WeatherInfo>, top: Float, bandHeight: Float): ArrayList<DayWeatherPoint> {
        // Both the maxima and the minima of every day go into one list, so all bars share one
        // scale.
        val temps = days.flatMap { listOf(it.main?.tempMax ?: 0, it.main?.tempMin ?: 0) }
        val barTop = top + CommonUtils.dpToPx(30)
        val barBottom = top + bandHeight - CommonUtils.dpToPx(30)
        return days.mapIndexedTo(ArrayList()) { i, info ->
            val left = i * columnWidth
            val cx = left + columnWidth / 2
            val high = info.main?.tempMax ?: 0
            val low = info.main?.tempMin ?: 0
            // Each bar is 6 dp wide and runs from the high's y down to the low's y; because warmer
            // means higher, the top stays above the bottom whenever the high is at least the low.
            val bar = RectF(cx - CommonUtils.dpToPx(3), yOf(high, temps, barTop, barBottom), cx + CommonUtils.dpToPx(3), yOf(low, temps, barTop, barBottom))
            DayWeatherPoint(
                dayName = if (i == 0) context.getString(R.string.weather_today) else info.format(info.dt, "EEE"),
                dateLabel = info.format(info.dt, "MM/dd"),
                tag = context.getString(kind(info).descRes),
                tagColor = ContextCompat.getColor(context, kind(info).colorRes),
                detail = info.main?.getHumidityDes(context).orEmpty(),
                iconRes = kind(info).iconRes,
                highTemp = high,
                lowTemp = low,
                startColor = ContextCompat.getColor(context, R.color.weather_warm),
                endColor = ContextCompat.getColor(context, R.color.weather_cool),
                left = left,
                centerX = cx,
                barRect = bar,
                highTempY = bar.top - CommonUtils.dpToPx(8),
                lowTempY = bar.bottom + CommonUtils.dpToPx(18)
            )
        }
    }
}
