/*
 * Holds one weather reading and turns it into what the screens show: colours, icons, labels, times
 * and temperatures. Weather kinds come from matching WeatherType.main against the Kind names, and
 * the kind falls back to CLEAR when it is absent or unmatched. Times are formatted in the place's
 * own clock, built from its UTC offset. Temperatures pass through one shared conversion, and a
 * static flag sets the unit for every reading at once.
 */
package com.weather.network.rsp.weather

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.appsinnova.android.bloodsugardiary.R
import util.NumberUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone

/**
 * The weather at one time ([dt], seconds) of a place whose clock is [timezone] seconds from UTC.
 * Temperatures come in °F.
 */
class WeatherInfo(
    val dt: Long = 0,
    val timezone: Int = 0,
    val sunrise: Long = 0,
    val main: WeatherMain? = null,
    val weather: WeatherType? = null,
    val wind: WeatherWind? = null
) {
    /** A storm, snow or a strong wind. */
    fun isAbnormalWeather(): Boolean = weather?.kind() == WeatherType.Kind.STORM ||
        weather?.kind() == WeatherType.Kind.SNOW || (wind?.speed ?: 0) >= STRONG_WIND

    /**
     * Uses the kind's colour resource, so the status bar and the head background share one colour.
     */
    fun getStatusBarColor(): Int = (weather?.kind() ?: WeatherType.Kind.CLEAR).colorRes

    /**
     * Returns the same colour resource as the status bar.
     */
    fun getBgHeadResId(): Int = (weather?.kind() ?: WeatherType.Kind.CLEAR).colorRes

    /**
     * Returns the kind's icon resource, the CLEAR icon when there is no known kind.
     */
    fun getBigResId(): Int = (weather?.kind() ?: WeatherType.Kind.CLEAR).iconRes

    /**
     * Formats the sunrise in hours and minutes, in the place's clock.
     */
    fun getSunRiseTime(): String = format(sunrise, "HH:mm")

    /** [seconds] as the place's clock shows it. */
    fun format(seconds: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.US).apply {
        // The offset is in seconds and SimpleTimeZone wants milliseconds: a timezone of -18000
        // gives -18000000 ms, five hours behind UTC.
        timeZone = SimpleTimeZone(timezone * 1000, "place")
    }.format(Date(seconds * 1000))

    companion object {
        // A wind speed at or above this value counts as abnormal weather.
        const val STRONG_WIND = 25

        /** 0: temperatures are shown as they come; else converted from °F to °C. */
        var weatherUnitF = 0

        // In the converted case the result is rounded by NumberUtils.round. For example, 77 gives
        // (77 - 32) * 5 = 225, and 225 / 9.0 = 25.0, so 25 is shown.
        fun temp(f: Int): Int = if (weatherUnitF == 0) f else NumberUtils.round((f - 32) * 5 / 9.0)
    }
}

/**
 * Temperatures here are raw values; the description methods run each one through WeatherInfo.temp,
 * so the unit flag applies.
 */
class WeatherMain(val temp: Int = 0, val tempMin: Int = 0, val tempMax: Int = 0, val humidity: Int = 0, val aqi: Int = 0) {
    fun getTempDes(): String = "${WeatherInfo.temp(temp)}°"

    /**
     * Shows the maximum first, then the minimum, such as 86° / 70° when no conversion is done.
     */
    fun getRangTempDes(): String = "${WeatherInfo.temp(tempMax)}° / ${WeatherInfo.temp(tempMin)}°"

    fun getHumidityDes(context: Context): String? = context.getString(R.string.weather_humidity, humidity)

    /** AQI level: 0 good (up to 50), 1 moderate (up to 100), 2 unhealthy. */
    fun aqiLevel(): Int = when {
        aqi <= 50 -> 0
        aqi <= 100 -> 1
        else -> 2
    }

    /** The AQI block's background in the level's colour; null without an AQI. */
    fun getGradientBg(context: Context): GradientDrawable? = if (aqi <= 0) null else GradientDrawable().apply {
        // 12 dp converted to pixels with the screen density, so a density of 3 gives a radius of
        // 36 px.
        cornerRadius = 12 * context.resources.displayMetrics.density
        // The level indexes AQI_COLORS, and getAqi uses the same level to index AQI_NAMES, so both
        // arrays must keep three entries in level order.
        setColor(ContextCompat.getColor(context, AQI_COLORS[aqiLevel()]))
    }

    fun getAqi(context: Context): String =
        context.getString(R.string.weather_aqi, aqi, context.getString(AQI_NAMES[aqiLevel()]))

    fun getAqiIcon(): Int = R.drawable.weather_aqi

    companion object {
        val AQI_COLORS = intArrayOf(R.color.aqi_good, R.color.aqi_moderate, R.color.aqi_unhealthy)
        val AQI_NAMES = intArrayOf(R.string.aqi_good, R.string.aqi_moderate, R.string.aqi_unhealthy)
    }
}

/**
 * The text in main is kept as it comes; it is mapped to a Kind only when kind is called.
 */
class WeatherType(val main: String = "") {
    /**
     * Each kind bundles the string, icon and colour shown for it, so adding a kind needs all three
     * resources.
     */
    enum class Kind(val descRes: Int, val iconRes: Int, val colorRes: Int) {
        CLEAR(R.string.weather_clear, R.drawable.weather_clear, R.color.weather_clear),
        CLOUDS(R.string.weather_clouds, R.drawable.weather_clouds, R.color.weather_clouds),
        RAIN(R.string.weather_rain, R.drawable.weather_rain, R.color.weather_rain),
        SNOW(R.string.weather_snow, R.drawable.weather_snow, R.color.weather_snow),
        STORM(R.string.weather_storm, R.drawable.weather_storm, R.color.weather_storm)
    }

    /**
     * The match ignores case, so "rain" and "RAIN" both give RAIN; text matching no name gives
     * null.
     */
    fun kind(): Kind? = Kind.values().firstOrNull { it.name.equals(main, true) }

    fun getMainDesc(context: Context): String? = kind()?.let { context.getString(it.descRes) }
}

/**
 * getWindDes adds 22 to the degrees and divides by 45 to pick one of eight sectors: 350° gives 372
 * mod 360 = 12, then 0, which is N; 100° gives 122, then 2, which is E.
 */
class WeatherWind(val speed: Int = 0, val deg: Int = 0) {
    fun getWindDes(context: Context): String? =
        context.getString(R.string.weather_wind, speed, DIRECTIONS[Math.floorMod(deg + 22, 360) / 45])

    companion object {
        // The order must follow the compass clockwise from north, because the sector number
        // indexes this array.
        val DIRECTIONS = arrayOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")
    }
}
