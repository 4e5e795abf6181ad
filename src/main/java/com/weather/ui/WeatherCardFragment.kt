package com.weather.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.loading.setDebouncedClick
import com.appsinnova.android.bloodsugardiary.R
import weather.WeatherNavigator

/** The weather card of the Home tab: city, temperature and sky now; a tap opens the weather page. */
class WeatherCardFragment : Fragment(R.layout.layout_weather_card) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val model = ViewModelProvider(this).get(WeatherViewModel::class.java)
        view.setDebouncedClick { WeatherNavigator.open(requireActivity(), "Home") }
        model.city.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_card_city).text =
                if (it == null) getString(R.string.weather_no_city) else "${it.cityName}, ${it.stateName}"
        }
        model.weatherInfo.observe(viewLifecycleOwner) { info ->
            if (info == null) return@observe
            view.findViewById<TextView>(R.id.tv_card_temp).text = info.main?.getTempDes()
            view.findViewById<TextView>(R.id.tv_card_desc).text = info.weather?.getMainDesc(view.context)
            view.findViewById<ImageView>(R.id.iv_card_weather).setImageResource(info.getBigResId())
        }
    }

    /** Loaded at each return, so a city picked on the weather page shows here. */
    override fun onResume() {
        super.onResume()
        ViewModelProvider(this).get(WeatherViewModel::class.java).load()
    }
}
