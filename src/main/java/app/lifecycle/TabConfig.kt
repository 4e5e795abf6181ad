/*
 * Chooses the main tab list and news category list from two runtime flags, and defines the colour,
 * icon and title of each measurement type. With full features enabled, five tabs are returned,
 * with HOME first; otherwise three are returned, with no HOME entry. News categories stay in a
 * fixed order, and Recipe is appended only when the remote config allows it. The arrays are
 * rebuilt on every call, so a flag change shows up on the next call.
 */
package app.lifecycle

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.fragment.home.RealTimeInfoFragment
import config.RemoteConfig
import settings.AppSettings

object TabConfig {
    /**
     * Returns 0 in full-feature mode and -1 otherwise, because the reduced tab array has no HOME
     * entry for indexOf to find.
     */
    fun homeTabIndex(): Int = mainTabs().indexOf(MainActivity.MainTab.HOME)

    fun mainTabs(): Array<MainActivity.MainTab> {
        // Read on each call, so callers that cache the result or the home index can fall out of
        // step if the flag changes.
        return if (AppSettings.fullFeatureEnabled) {
            arrayOf(
                MainActivity.MainTab.HOME,
                MainActivity.MainTab.HEALTH,
                MainActivity.MainTab.NONE,
                MainActivity.MainTab.NEWS,
                MainActivity.MainTab.ME
            )
        } else {
            arrayOf(
                MainActivity.MainTab.Tracker,
                MainActivity.MainTab.NONE,
                MainActivity.MainTab.ME
            )
        }
    }

    fun newsCategories(): Array<RealTimeInfoFragment.NewsCategory> {
        val hot = RealTimeInfoFragment.NewsCategory.Hot
        val health = RealTimeInfoFragment.NewsCategory.Health
        val science = RealTimeInfoFragment.NewsCategory.Science

        // Recipe is always last, so the first three indices mean the same thing whether or not it
        // is enabled.
        return if (RemoteConfig.isRecipeEnabled()) {
            arrayOf(
                science,
                health,
                hot,
                RealTimeInfoFragment.NewsCategory.Recipe
            )
        } else {
            arrayOf(
                science,
                health,
                hot
            )
        }
    }

    /**
     * Each constant bundles a colour int, a drawable resource and a string resource, so one value
     * supplies everything needed to render a measurement entry.
     */
    enum class MeasureType(@ColorInt val color: Int, val iconRes: Int, @StringRes val titleRes: Int) {
        Heart(
            Color.parseColor("#33F35064"),
            R.drawable.svg_commo8,
            R.string.App_HeartRate
        ),
        Pressure(
            Color.parseColor("#10B1AB"),
            R.drawable.svg_measure_blood_pressure,
            R.string.App_bloodpressure
        ),
        Sugar(
            Color.parseColor("#1164E0"),
            R.drawable.svg_commo9,
            R.string.App_bloodsugar
        )
    }
}
