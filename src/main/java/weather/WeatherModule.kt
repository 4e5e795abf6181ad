package weather

import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import apicall.ApiResult
import com.frame.mvvm.network.entity.BaseResponse
import com.tencent.mmkv.MMKV
import com.weather.model.City
import com.weather.network.req.weather.WeatherCurrentReq
import com.weather.network.req.weather.WeatherDetailReq
import com.weather.network.rsp.weather.WeatherCurrentRsp
import com.weather.network.rsp.weather.WeatherDetailRsp
import java.io.IOException

/** The weather feature: the host app hands in its [WeatherCallbacks]; the chosen city is kept. */
object WeatherModule {

    /** What the host does for the weather pages: location, weather calls, ads, analytics, news. */
    interface WeatherCallbacks {
        /** The cities offered for the device's position (blocking). */
        @Throws(IOException::class)
        fun fetchCity(): Any?
        suspend fun getWeatherCurrent(req: WeatherCurrentReq): ApiResult<BaseResponse<WeatherCurrentRsp>>
        suspend fun getWeatherDetail(req: WeatherDetailReq): ApiResult<BaseResponse<WeatherDetailRsp>>
        fun trackShow(s: String)
        fun showDetailAd(layout: RelativeLayout)
        fun showTopAd(layout: FrameLayout)
        fun showNewsView(activity: AppCompatActivity, view: RecyclerView, view1: NestedScrollView)
    }

    var callbacks: WeatherCallbacks? = null

    fun init(callbacks: WeatherCallbacks) {
        this.callbacks = callbacks
    }

    private const val KEY_CITY = "weather_city"

    /** The city the user chose last, or null. */
    var savedCity: City?
        get() = MMKV.defaultMMKV().decodeString(KEY_CITY, null)?.split("|")?.takeIf { it.size == 2 }?.let { City(it[0], it[1]) }
        set(value) {
            MMKV.defaultMMKV().encode(KEY_CITY, value?.let { "${it.cityName}|${it.stateName}" })
        }
}
