/*
 * Supplies the weather module with its network calls, analytics, ad slots and news list by
 * implementing its callback interface as a singleton. City lookup is a blocking call, while the
 * current and detailed weather lookups are suspend functions that hand the request to the shared
 * API client. The ad methods fill the containers they are given and hide parts of them depending
 * on the ad outcome. The news view is set up only in full-feature mode, and observes a view model
 * scoped to the activity.
 */
package app.lifecycle

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.ads.base.model.NativeViewType
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.frame.mvvm.network.entity.BaseResponse
import com.obvivex.databinding.LayoutNative3PlaceholderBinding
import com.obvivex.ui.adapter.WeatherNewsAdapter
import com.obvivex.ui.adapter.decoration.VerticalDivideLineItemDecoration
import com.obvivex.ui.viewmodel.NewsViewModel
import com.weather.network.req.weather.WeatherCurrentReq
import com.weather.network.req.weather.WeatherDetailReq
import com.weather.network.rsp.weather.WeatherCurrentRsp
import com.weather.network.rsp.weather.WeatherDetailRsp

import app.ui.livedata.ActivityObserver
import ads.AdManager
import app.analytics.Analytics
import util.DensityUtil
import weather.WeatherModule
import adcallback.AdListener2
import apicall.ApiResult
import settings.AppSettings
import weatherapi.WeatherApiClient

import java.io.IOException

import kotlinx.coroutines.launch

object WeatherCard : WeatherModule.WeatherCallbacks {

    @Throws(IOException::class)
    override fun fetchCity(): Any? {
        // The call runs synchronously on the calling thread, so it must not be made from the main
        // thread. An IOException propagates to the caller, and a missing body or data yields null
        // instead of an exception.
        val response = WeatherApiClient.locationApi().location.execute().body()
        return response?.data?.city
    }

    override suspend fun getWeatherCurrent(req: WeatherCurrentReq): ApiResult<BaseResponse<WeatherCurrentRsp>> {
        return WeatherApiClient.request {
            currentWeather(req)
        }
    }

    override suspend fun getWeatherDetail(req: WeatherDetailReq): ApiResult<BaseResponse<WeatherDetailRsp>> {
        return WeatherApiClient.request {
            weatherDetail(req)
        }
    }

    override fun trackShow(s: String) {
        // The caller's source string is sent as the From parameter, so the event can be broken
        // down by entry point.
        Analytics.reportNormalEvent("WeatherDetail_Show", Pair("From", s))
    }

    override fun showDetailAd(layout: RelativeLayout) {
        AdManager.showAd(layout, "Weather_Detail", null)
    }

    override fun showTopAd(layout: FrameLayout) {
        val context = layout.context
        // The !! throws if no inflater service can be obtained from the layout's context.
        val inflater = ContextCompat.getSystemService(context, LayoutInflater::class.java)!!
        val binding = LayoutNative3PlaceholderBinding.inflate(inflater)

        // Clearing first means repeated calls replace the placeholder instead of stacking another
        // one.
        layout.removeAllViews()
        layout.addView(binding.root)
        AdManager.showNativeAd(binding.rlAd, NativeViewType.Native3_1, "Weather_Top", ShowType.Mix, object :
            AdListener2() {

            override fun onShown(platform: Platform, type: ShowType) {
                // INVISIBLE hides the placeholder but keeps its space, so the shown ad does not
                // shift the layout.
                binding.placeholder.root.visibility = View.INVISIBLE
            }

            override fun onFailed() {
                // A failed load collapses the whole container, placeholder included.
                layout.visibility = View.GONE
            }
        })
    }

    override fun showNewsView(
        activity: AppCompatActivity,
        view: RecyclerView,
        view1: NestedScrollView
    ) {
        // In reduced mode the list is hidden and no adapter, observer or loading is set up.
        if (!AppSettings.fullFeatureEnabled) {
            view.visibility = View.GONE
            return
        }

        // Setup runs in the activity's lifecycle scope, so it is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            val adapter = WeatherNewsAdapter()
            view.adapter = adapter
            view.addItemDecoration(
                VerticalDivideLineItemDecoration(
                    activity,
                    DensityUtil.dpToPx(activity, 4),
                    null
                )
            )

            // The view model comes from the activity's store, so the same instance is reused for
            // this activity.
            val model = ViewModelProvider(activity).get(NewsViewModel::class.java)
            // Observation is tied to the activity's lifecycle, so updates stop once the activity
            // is destroyed.
            model.newsData.observe(activity, ActivityObserver(adapter, 1))

            adapter.itemClickListener = WeatherNewsClickListener(activity)

            // Replaces any scroll listener already set on the scroll view, and receives both the
            // scroll view and the list.
            view1.setOnScrollChangeListener(
                StatusBarFadeScrollListener(
                    view1,
                    view
                )
            )

            // Loading runs in the model's own scope rather than the activity's scope; the activity's
            // store clears the model when the activity is destroyed.
            model.viewModelScope.launch {
                loadNews(model)
            }
        }
    }
}
