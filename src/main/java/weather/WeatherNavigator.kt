package weather

import android.app.Activity
import com.weather.ui.WeatherDetailActivity

/** Opens the weather pages; [from] names the entry for analytics. */
object WeatherNavigator {
    fun open(activity: Activity, from: String) = WeatherDetailActivity.start(activity, from)
}
