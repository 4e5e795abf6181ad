/*
 * Tests the weather page against a local weather server. The companion's lazy server starts it on
 * first access and writes its URL into the weather.server system property, and the device location
 * is set for the nearest-city lookup. Both the home card and the push route open
 * WeatherDetailActivity. The tests check the page's city, texts and charts, the city chooser and
 * its saved choice, and the news list. Two tests call the API client and the weather model types
 * directly.
 */
package com.weather

import android.os.Looper
import android.widget.TextView
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.fragment.home.HomeFragment
import com.weather.ui.WeatherCardFragment
import org.robolectric.RuntimeEnvironment
import com.obvivex.news.NewsTest
import com.obvivex.ui.activity.news.NewsDetailsActivity
import com.obvivex.ui.adapter.WeatherNewsAdapter
import com.weather.databinding.DialogLocationChooseBinding
import com.weather.model.City
import com.weather.network.req.weather.WeatherCurrentReq
import com.weather.network.rsp.weather.WeatherInfo
import com.weather.network.rsp.weather.WeatherMain
import com.weather.network.rsp.weather.WeatherType
import com.weather.network.rsp.weather.WeatherWind
import com.weather.ui.WeatherDetailActivity
import com.weather.ui.dialog.LocationChooseDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import weather.WeatherModule
import weather.WeatherNavigator
import weatherapi.WeatherApiClient
import weatherserver.WeatherServer
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import com.obvivex.waitUntil
import com.obvivex.wellness.host
import com.obvivex.wellness.next

/** The weather page, its city chooser and news, against the weather-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WeatherTest {

    @Before
    fun setUp() {
        // First access starts the weather server and sets its URL before any screen requests
        // weather.
        server
        NewsTest.server
        System.setProperty("device.location", "40.73,-74.10") // between New York and Newark
    }

    /** The push route opens the page: nearest city, weather now, 24 hours and 7 days drawn. */
    private fun openFromPush(): WeatherDetailActivity {
        val from = host()
        WeatherNavigator.open(from, "Push")
        val page = next<WeatherDetailActivity>(from)
        waitUntil { page.viewModel.detail.value != null && page.weatherInfo != null }
        return page
    }

    /** Home tab card: nearest city and its weather; a tap opens the page with the weather now, 24 hours and 7 days. */
    @Test
    fun homeCardOpensThePageOfTheNearestCity() {
        // No city is saved, so the page must fall back to the city nearest the device.
        WeatherModule.savedCity = null
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home tab fragment is found using the tab's name as its tag.
        val home = main.supportFragmentManager.findFragmentByTag(MainActivity.MainTab.HOME.name) as HomeFragment
        val card = home.childFragmentManager.fragments.filterIsInstance<WeatherCardFragment>().single().requireView()
        waitUntil { card.findViewById<TextView>(R.id.tv_card_temp).text.isNotEmpty() }
        assertEquals("Newark, NJ", card.findViewById<TextView>(R.id.tv_card_city).text.toString())
        card.performClick()
        val page = next<WeatherDetailActivity>(main)
        waitUntil { page.viewModel.detail.value != null && page.weatherInfo != null }
        assertEquals("Newark, NJ", page.mViewBind.tvCity.text.toString())
        // The description must end with Newark's high and low for today, as range() computes them
        // from the server's data.
        assertTrue(page.mViewBind.tvWeatherDesc.text.endsWith(range("Newark")))
        assertTrue(page.mViewBind.tvTemp.text.endsWith("°"))
        // 24 hourly points and 7 day states, the first of them named "Today".
        assertEquals(24, page.mViewBind.dayWeather.points.size)
        assertEquals(7, page.mViewBind.weekWeather.states.size)
        assertEquals("Today", page.mViewBind.weekWeather.states[0].dayName)
    }

    @Test
    fun cityChooserKeepsTheChoiceAndReloads() {
        WeatherModule.savedCity = null
        val page = openFromPush()
        page.mViewBind.tvCity.performClick()
        // Runs queued main-thread work so the chooser dialog is committed before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<LocationChooseDialog>().single()
        val binding = dialog.mBinding as DialogLocationChooseBinding
        // The second entry in the chooser, listed after the nearest city.
        assertEquals("New York, NY", binding.tvSecondCity.text.toString())
        binding.itemCity2.performClick()
        waitUntil { page.mViewBind.tvWeatherDesc.text.endsWith(range("New York")) }
        assertEquals("New York, NY", page.mViewBind.tvCity.text.toString())
        // The choice is saved as a City, and openFromPush below starts from it.
        assertEquals(City("New York", "NY"), WeatherModule.savedCity)
        // the next visit starts from the city chosen
        assertEquals("New York, NY", openFromPush().mViewBind.tvCity.text.toString())
    }

    @Test
    fun newsUnderTheWeatherOpenTheirPage() {
        val page = openFromPush()
        val adapter = page.mViewBind.rvNews.adapter as WeatherNewsAdapter
        waitUntil { adapter.data.isNotEmpty() }
        // Calls the adapter's click listener directly for the first news item.
        adapter.itemClickListener!!.onItemClick(adapter, page.mViewBind.rvNews, 0)
        // the page opens after the (never filled) full-screen ad closes
        waitUntil(Duration.ofMillis(100)) { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(NewsDetailsActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun anUnknownCityIsAnErrorNotWeather() {
        // A city the server does not know gives a result with its error set.
        val result = runBlocking { WeatherApiClient.request { currentWeather(WeatherCurrentReq("Atlantis", "XX")) } }
        assertNotNull(result.error)
    }

    @Test
    fun weatherTextsAndAlerts() {
        val ctx = RuntimeEnvironment.getApplication()
        assertTrue(WeatherInfo(weather = WeatherType("Storm")).isAbnormalWeather())
        assertTrue(WeatherInfo(weather = WeatherType("Clear"), wind = WeatherWind(25)).isAbnormalWeather())
        // A storm alone is abnormal, and so is clear weather with wind 25, while rain with wind 24
        // is not.
        assertFalse(WeatherInfo(weather = WeatherType("Rain"), wind = WeatherWind(24)).isAbnormalWeather())
        assertEquals("Wind 10 mph N", WeatherWind(10, 350).getWindDes(ctx))
        // AQI 50 is Good, 51 is Moderate and 101 is Unhealthy; only the last word of the text is
        // compared.
        assertEquals(listOf("Good", "Moderate", "Unhealthy"), listOf(50, 51, 101).map { WeatherMain(aqi = it).getAqi(ctx).substringAfterLast(' ') })
        WeatherInfo.weatherUnitF = 1
        try {
            // With the flag at 1, 77 and 32 come out as 25 and 0, that is (x − 32) × 5 / 9.
            assertEquals("25° / 0°", WeatherMain(tempMax = 77, tempMin = 32).getRangTempDes())
        } finally {
            // Restored in finally because the flag is static and shared with the other tests.
            WeatherInfo.weatherUnitF = 0
        }
    }

    /** Today's high / low at the city, as the page shows them. */
    private fun range(name: String): String {
        val city = server.cities.first { it.name == name }
        // Today is taken in the city's own UTC offset, so it is the city's local date rather than
        // the machine's.
        val today = server.day(city, LocalDate.now(ZoneOffset.ofHours(city.offset)))
        return "${today.high}° / ${today.low}°"
    }

    companion object {
        val server by lazy {
            WeatherServer(File("stubs/weatherserver/data")).also {
                // Whatever port start(0) returns goes into the base URL.
                System.setProperty("weather.server", "http://127.0.0.1:${it.start(0)}/")
            }
        }
    }
}
