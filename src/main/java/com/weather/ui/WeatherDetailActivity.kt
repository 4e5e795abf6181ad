/*
 * Runs the weather page. initView wires the back and city taps, styles the hourly curve and hands
 * the ad and news views to WeatherModule.callbacks. createObserver binds the view model's city,
 * current weather and forecast to the screen. loadData starts the view model's load, and its
 * results reach the screen through those observers. Choosing a city goes through
 * LocationChooseDialog, which calls back into the view model.
 */
package com.weather.ui

import android.app.Activity
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import androidx.core.content.ContextCompat
import android.os.Bundle
import androidx.core.view.updateLayoutParams
import app.loading.setDebouncedClick
import app.ui.observers.ScreenUpdateObserver
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.ui.base.BaseActivity
import com.weather.databinding.ActivityWeatherDetailBinding
import com.weather.network.rsp.weather.WeatherDetailRsp
import com.weather.network.rsp.weather.WeatherInfo
import com.weather.ui.dialog.LocationChooseDialog
import weather.WeatherModule

/** The weather page: city (tap to choose), weather now, the next hours and days, news below. */
class WeatherDetailActivity : BaseActivity<WeatherViewModel, ActivityWeatherDetailBinding>() {

    /** The weather shown now. */
    @JvmField
    var weatherInfo: WeatherInfo? = null

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tvBack.setDebouncedClick { finish() }
        mViewBind.tvCity.setDebouncedClick { chooseCity() }
        mViewBind.dayWeather.apply {
            // The curve's fill fades from the line colour to transparent (0) at the bottom. The
            // and masks the alpha, so an opaque colour (alpha FF) becomes alpha 55.
            curvePaint.shader = LinearGradient(0f, chartTop, 0f, chartTop + chartHeight,
                ContextCompat.getColor(context, R.color.day_weather_line) and 0x55FFFFFF, 0, Shader.TileMode.CLAMP)
        }
        // Without callbacks there is no tracking, no ads and no news list.
        WeatherModule.callbacks?.run {
            trackShow(intent.getStringExtra(KEY_FROM).orEmpty())
            showTopAd(mViewBind.flTopAd)
            showDetailAd(mViewBind.rlAd)
            showNewsView(this@WeatherDetailActivity, mViewBind.rvNews, mViewBind.scrollView)
        }
    }

    override fun createObserver() {
        // The current weather goes to a ScreenUpdateObserver for this activity rather than to a
        // lambda here.
        viewModel.weatherInfo.observe(this, ScreenUpdateObserver(this, 7))
        viewModel.city.observe(this) {
            mViewBind.tvCity.text = if (it == null) getString(R.string.weather_no_city) else "${it.cityName}, ${it.stateName}"
        }
        viewModel.detail.observe(this) { showForecast(it) }
    }

    override fun loadData() = viewModel.load()

    /**
     * Each chart is widened to its item count times the column width, so 24 hours at 56 dp give
     * 1344 dp to scroll through.
     */
    private fun showForecast(rsp: WeatherDetailRsp) {
        mViewBind.dayWeather.apply {
            points = WeatherCharts.hourPoints(context, rsp.hourly, chartTop, chartHeight)
            itemWidth = WeatherCharts.columnWidth
            showBackground = true
            // The flag is set before invalidate so the view draws again from the new points.
            needsRedraw = true
            updateLayoutParams { width = (points.size * itemWidth).toInt() }
            invalidate()
        }
        mViewBind.weekWeather.apply {
            states = WeatherCharts.dayPoints(context, rsp.daily, topOffset, bandHeight)
            columnWidth = WeatherCharts.columnWidth
            highlightFirst = true
            showBand = true
            needsRedraw = true
            updateLayoutParams { width = (states.size * columnWidth).toInt() }
            invalidate()
        }
    }

    private fun chooseCity() {
        val offered = viewModel.cities.value.orEmpty()
        // The dialog shows two cities, so with fewer than two offered a tap does nothing.
        if (offered.size < 2) return
        LocationChooseDialog().apply {
            firstCity = offered[0]
            secondCity = offered[1]
            // The city chosen is saved and its weather is loaded, and the observers then update
            // the page.
            onCitySelected = { viewModel.choose(it) }
        }.show(supportFragmentManager)
    }

    companion object Launcher {
        const val KEY_FROM = "from"

        /**
         * Whatever is passed as from is reported through trackShow when the page opens.
         */
        fun start(activity: Activity, from: String) =
            activity.startActivity(Intent(activity, WeatherDetailActivity::class.java).putExtra(KEY_FROM, from))
    }
}
