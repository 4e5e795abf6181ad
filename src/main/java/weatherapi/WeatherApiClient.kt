/*
 * Builds Retrofit clients for one weather server, whose base URL is read from the weather.server
 * system property each time a client is built. The location client adds the device's coordinates
 * to every request through an interceptor. request runs one suspend call on a newly built Service
 * on the IO dispatcher and wraps the whole response envelope in an ApiResult. Nothing is cached,
 * so each locationApi or request call builds its own OkHttp client and Retrofit instance.
 */
package weatherapi

import apicall.ApiResult
import com.frame.mvvm.network.entity.BaseResponse
import com.weather.model.City
import com.weather.network.req.weather.WeatherCurrentReq
import com.weather.network.req.weather.WeatherDetailReq
import com.weather.network.rsp.weather.WeatherCurrentRsp
import com.weather.network.rsp.weather.WeatherDetailRsp
import gd.JsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.DeviceLocation
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The weather and location servers, at the setting -Dweather.server (default http://localhost:8766/). */
object WeatherApiClient {

    /** The cities nearest the device, which the request carries as lat/lon. */
    class LocationRsp(val city: List<City>? = null)

    interface LocationApi {
        /**
         * The get: target puts the annotation on the property's getter, which Retrofit treats as a
         * GET method with no arguments; the Call it returns still has to be executed or enqueued.
         */
        @get:GET("location")
        val location: Call<BaseResponse<LocationRsp>>
    }

    interface Service {
        @POST("weather/current")
        suspend fun currentWeather(@Body req: WeatherCurrentReq): BaseResponse<WeatherCurrentRsp>

        @POST("weather/detail")
        suspend fun weatherDetail(@Body req: WeatherDetailReq): BaseResponse<WeatherDetailRsp>
    }

    /**
     * Retrofit rejects a base URL that does not end in a slash, so a custom weather.server value
     * must keep one.
     */
    private fun retrofit(vararg interceptors: Interceptor): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("weather.server", "http://localhost:8766/"))
        .client(OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build())
        .addConverterFactory(JsonConverterFactory())
        .build()

    /**
     * The interceptor reads the location on each request rather than once when the client is
     * built, so every request carries the position at the time it is sent.
     */
    fun locationApi(): LocationApi = retrofit(Interceptor { chain ->
        val (lat, lon) = DeviceLocation.current()
        // The lat and lon parameters are appended after any query parameters already on the URL.
        val url = chain.request().url.newBuilder()
            .addQueryParameter("lat", lat.toString()).addQueryParameter("lon", lon.toString()).build()
        // Rebuilding from the original request keeps its method, headers and body and replaces
        // only the URL.
        chain.proceed(chain.request().newBuilder().url(url).build())
    }).create(LocationApi::class.java)

    /** Runs [block] off the main thread; error is the failure or a server code other than 0. */
    suspend fun <T> request(block: suspend Service.() -> BaseResponse<T>): ApiResult<BaseResponse<T>> =
        withContext(Dispatchers.IO) {
            try {
                val resp = retrofit().create(Service::class.java).block()
                // The envelope is kept even when there is an error, so callers can still read it;
                // code 3 with msg "busy" gives the error text "3 busy".
                ApiResult(resp, if (resp.code == 0) null else IllegalStateException("${resp.code} ${resp.msg}"))
            } catch (e: Exception) {
                // Network, conversion and block failures all end here, with no response.
                ApiResult<BaseResponse<T>>(null, e)
            }
        }
}
