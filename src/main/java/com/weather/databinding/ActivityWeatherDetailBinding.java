/*
 * Gives typed access to the views of the weather detail layout, whose root is a FrameLayout. The
 * inflate methods build the layout from resources and hand the root to bind, which finds each view
 * by id under that root and keeps them in final fields. Callers reach the whole tree through
 * getRoot and each view through its field. The view references are fixed when bind runs, so the
 * binding stays tied to one inflated tree.
 */
package com.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;
import com.weather.ui.widget.DayWeatherView;
import com.weather.ui.widget.WeekWeatherView;

public final class ActivityWeatherDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, with the narrower FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View warning;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final View statusBarBg;

  @NonNull
  public final View headBg;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final TextView tvSunrise;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvWeatherDesc;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final View aqi;

  @NonNull
  public final TextView tvAqi;

  @NonNull
  public final ImageView ivAqi;

  @NonNull
  public final TextView tvWind;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final DayWeatherView dayWeather;

  @NonNull
  public final WeekWeatherView weekWeather;

  @NonNull
  public final FrameLayout flTopAd;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final NestedScrollView scrollView;

  private ActivityWeatherDetailBinding(@NonNull FrameLayout rootView, @NonNull View warning, @NonNull TextView tvWarning, @NonNull View statusBarBg, @NonNull View headBg, @NonNull ImageView ivWeather, @NonNull TextView tvSunrise, @NonNull TextView tvTemp, @NonNull TextView tvWeatherDesc, @NonNull TextView tvHumidity, @NonNull View aqi, @NonNull TextView tvAqi, @NonNull ImageView ivAqi, @NonNull TextView tvWind, @NonNull TextView tvBack, @NonNull TextView tvCity, @NonNull DayWeatherView dayWeather, @NonNull WeekWeatherView weekWeather, @NonNull FrameLayout flTopAd, @NonNull RelativeLayout rlAd, @NonNull RecyclerView rvNews, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.warning = warning;
    this.tvWarning = tvWarning;
    this.statusBarBg = statusBarBg;
    this.headBg = headBg;
    this.ivWeather = ivWeather;
    this.tvSunrise = tvSunrise;
    this.tvTemp = tvTemp;
    this.tvWeatherDesc = tvWeatherDesc;
    this.tvHumidity = tvHumidity;
    this.aqi = aqi;
    this.tvAqi = tvAqi;
    this.ivAqi = ivAqi;
    this.tvWind = tvWind;
    this.tvBack = tvBack;
    this.tvCity = tvCity;
    this.dayWeather = dayWeather;
    this.weekWeather = weekWeather;
    this.flTopAd = flTopAd;
    this.rlAd = rlAd;
    this.rvNews = rvNews;
    this.scrollView = scrollView;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching; the root then gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, since addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityWeatherDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is always
    // left false here and done by the next step, so the binding always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_weather_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also used after inflate, or on a tree inflated elsewhere; the view passed must be a
   * FrameLayout, because it is cast to one when the binding is built.
   */
  @NonNull
  public static ActivityWeatherDetailBinding bind(@NonNull View rootView) {
    // Each lookup searches the whole tree under the root, so the ids must be unique within the
    // layout for the right views to be found.
    View warning = rootView.findViewById(R.id.warning);
    TextView tvWarning = rootView.findViewById(R.id.tv_warning);
    View statusBarBg = rootView.findViewById(R.id.statusBarBg);
    View headBg = rootView.findViewById(R.id.head_bg);
    ImageView ivWeather = rootView.findViewById(R.id.iv_weather);
    TextView tvSunrise = rootView.findViewById(R.id.tv_sunrise);
    TextView tvTemp = rootView.findViewById(R.id.tv_temp);
    TextView tvWeatherDesc = rootView.findViewById(R.id.tv_weather_desc);
    TextView tvHumidity = rootView.findViewById(R.id.tv_humidity);
    View aqi = rootView.findViewById(R.id.aqi);
    TextView tvAqi = rootView.findViewById(R.id.tv_aqi);
    ImageView ivAqi = rootView.findViewById(R.id.iv_aqi);
    TextView tvWind = rootView.findViewById(R.id.tv_wind);
    TextView tvBack = rootView.findViewById(R.id.tv_back);
    TextView tvCity = rootView.findViewById(R.id.tv_city);
    DayWeatherView dayWeather = rootView.findViewById(R.id.day_weather);
    WeekWeatherView weekWeather = rootView.findViewById(R.id.week_weather);
    FrameLayout flTopAd = rootView.findViewById(R.id.fl_top_ad);
    RelativeLayout rlAd = rootView.findViewById(R.id.rl_ad);
    RecyclerView rvNews = rootView.findViewById(R.id.rv_news);
    NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
    // The constructor takes the views in the same order as the fields, so adding a view means
    // adding it here, in the constructor and as a field.
    return new ActivityWeatherDetailBinding((FrameLayout) rootView, warning, tvWarning, statusBarBg, headBg, ivWeather, tvSunrise, tvTemp, tvWeatherDesc, tvHumidity, aqi, tvAqi, ivAqi, tvWind, tvBack, tvCity, dayWeather, weekWeather, flTopAd, rlAd, rvNews, scrollView);
  }
}

