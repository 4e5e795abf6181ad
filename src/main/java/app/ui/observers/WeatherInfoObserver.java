package app.ui.observers;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.appsinnova.android.bloodsugardiary.R;
import com.weather.databinding.ActivityWeatherDetailBinding;
import com.weather.network.rsp.weather.WeatherInfo;
import com.weather.network.rsp.weather.WeatherMain;
import com.weather.network.rsp.weather.WeatherType;
import com.weather.network.rsp.weather.WeatherWind;
import com.weather.ui.WeatherDetailActivity;

import kotlin.jvm.internal.Intrinsics;

// The weather page's observer of the weather shown (the default case of ScreenUpdateObserver, moved here).
public final class WeatherInfoObserver implements Observer {
    public final Object target;

    public WeatherInfoObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
                    WeatherDetailActivity this_ = (WeatherDetailActivity)this.target;
                    WeatherInfo it = (WeatherInfo)data;

                    WeatherDetailActivity.Launcher companion = WeatherDetailActivity.Launcher;
                    Intrinsics.checkNotNullParameter(this_, "this$0");
                    if (it != null) {
                        if (it.isAbnormalWeather()) {
                            View warning = ((ActivityWeatherDetailBinding)this_.getMViewBind()).warning;
                            Intrinsics.checkNotNullExpressionValue(warning, "mViewBind.warning");
                            warning.setVisibility(0);
                            TextView warningText = ((ActivityWeatherDetailBinding)this_.getMViewBind()).tvWarning;
                            Object[] args = new Object[1];
                            WeatherType weather = it.getWeather();
                            String mainDesc;
                            // A missing weather entry or a null description leaves the placeholder
                            // as an empty string.
                            if (weather == null || (mainDesc = weather.getMainDesc(this_)) == null) {
                                mainDesc = "";
                            }
                            args[0] = mainDesc;
                            warningText.setText((CharSequence)this_.getString(R.string.App_Alert_Content, args));
                        } else {
                            View warning = ((ActivityWeatherDetailBinding)this_.getMViewBind()).warning;
                            Intrinsics.checkNotNullExpressionValue(warning, "mViewBind.warning");
                            warning.setVisibility(8);
                        }
                    }
                    // No weather (the server could not answer): the page keeps what it shows.
                    if (it == null) return;

                    ((ActivityWeatherDetailBinding)this_.getMViewBind()).statusBarBg.setBackgroundColor(ContextCompat.getColor(this_, it.getStatusBarColor()));
                    ((ActivityWeatherDetailBinding)this_.getMViewBind()).statusBarBg.setAlpha(0.0F);
                    ((ActivityWeatherDetailBinding)this_.getMViewBind()).headBg.setBackgroundResource(it.getBgHeadResId());
                    ((ActivityWeatherDetailBinding)this_.getMViewBind()).ivWeather.setImageResource(it.getBigResId());
                    this_.weatherInfo = it;
                    ((ActivityWeatherDetailBinding)this_.getMViewBind()).tvSunrise.setText(it.getSunRiseTime());
                    WeatherMain main = it.getMain();
                    // Without main data, the temperature, description, humidity and AQI views keep
                    // their previous content.
                    if (main != null) {
                        ((ActivityWeatherDetailBinding)this_.getMViewBind()).tvTemp.setText(main.getTempDes());
                        String desc = "";
                        WeatherType weather = it.getWeather();
                        if (weather != null) {
                            String mainDesc = weather.getMainDesc(this_);
                            if (mainDesc != null) {
                                desc = mainDesc;
                            }
                        }
                        // long descriptions put the temperature range on a new line
                        String weatherDesc = new StringBuilder().append(new StringBuilder().append(desc)
                                .append(desc.length() > 12 ? "\n" : " ").toString()).append(main.getRangTempDes())
                                .toString();
                        ((ActivityWeatherDetailBinding)this_.getMViewBind()).tvWeatherDesc.setText(weatherDesc);
                        String humidityDes = main.getHumidityDes(this_);
                        // A null humidity description keeps the previous text.
                        if (humidityDes != null) {
                            ((ActivityWeatherDetailBinding)this_.getMViewBind()).tvHumidity.setText(humidityDes);
                        }

                        GradientDrawable gradientBg = main.getGradientBg(this_);
                        String aqi = main.getAqi(this_);
                        // The AQI block is shown only when a gradient exists. The AQI text is
                        // fetched either way.
                        if (gradientBg != null) {
                            View aqiView = ((ActivityWeatherDetailBinding)this_.getMViewBind()).aqi;
                            Intrinsics.checkNotNullExpressionValue(aqiView, "mViewBind.aqi");
                            aqiView.setVisibility(0);
                            ((ActivityWeatherDetailBinding)this_.getMViewBind()).aqi.setBackgroundDrawable(gradientBg);
                            ((ActivityWeatherDetailBinding)this_.getMViewBind()).tvAqi.setText(aqi);
                            ((ActivityWeatherDetailBinding)this_.getMViewBind()).ivAqi.setImageResource(main.getAqiIcon());
                        } else {
                            View aqiView = ((ActivityWeatherDetailBinding)this_.getMViewBind()).aqi;
                            Intrinsics.checkNotNullExpressionValue(aqiView, "mViewBind.aqi");
                            aqiView.setVisibility(8);
                        }
                    }

                    WeatherWind wind = it.getWind();
                    if (wind != null) {
                        String windDes = wind.getWindDes(this_);
                        // A null wind description keeps the previous text.
                        if (windDes != null) {
                            ((ActivityWeatherDetailBinding)this_.getMViewBind()).tvWind.setText(windDes);
                        }
                    }

    }
}
