/*
 * Bundles eight LiveData observers in one class, with the kind given at construction choosing the
 * branch onChanged runs. Each branch casts the stored target to the screen it updates and the
 * emitted value to the type it expects, so a target or value of the wrong class fails with
 * ClassCastException. The branches share no state; each reads its screen's binding or adapter and
 * rewrites view visibility, text or images from the new value. Two branches hand work on: the
 * article branch posts a DetailPostTask with the parsed content, and the login branch posts a
 * DataRefreshEvent on the application-wide event bus.
 */
package app.ui.observers;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appsinnova.android.bloodsugardiary.R;
import com.common.android.flowbus.ApplicationScopeViewModelProvider;
import com.common.android.flowbus.EventBusCore;
import com.frame.mvvm.base.fragment.BaseVmFragment;
import com.frame.mvvm.base.fragment.BaseVmVbFragment;
import com.obvivex.databinding.ActivityScienceDescBinding;
import com.obvivex.databinding.ActivityTreatmentListBinding;
import com.obvivex.databinding.FragmentCommonBinding;
import com.obvivex.databinding.LayoutCommonNoContentBinding;
import com.obvivex.databinding.LayoutCommonNoNetworkBinding;
import com.obvivex.databinding.LayoutMainChartPressureBinding;
import com.obvivex.db.entity.ArticlesEntity;
import com.obvivex.db.entity.BloodPressureEntity;
import com.obvivex.db.entity.TreatmentsWithAll;
import com.obvivex.model.DataType;
import com.obvivex.model.InfoDetailBean;
import com.obvivex.service.LiveService;
import com.obvivex.ui.activity.medication.TreatmentListActivity;
import com.obvivex.ui.activity.news.ScienceDetailActivity;
import com.obvivex.ui.activity.sleep.SleepMusicPlayerActivity;
import com.obvivex.ui.fragment.home.MeFragment;
import com.obvivex.ui.fragment.home.item.ItemPressureChartFragment;
import com.obvivex.ui.fragment.news.ScienceFragment;
import com.weather.databinding.ActivityWeatherDetailBinding;
import com.weather.network.rsp.weather.WeatherInfo;
import com.weather.network.rsp.weather.WeatherMain;
import com.weather.network.rsp.weather.WeatherType;
import com.weather.network.rsp.weather.WeatherWind;
import com.weather.ui.WeatherDetailActivity;

import dc.DetailPostTask;

import gd.DateFormatter;


import i3.UiState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import event.DataRefreshEvent;

import kotlin.Pair;
import kotlin.Triple;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import playback.PlayerConfig.PlayMode;

public final class ScreenUpdateObserver implements Observer {
public final int kind; // selects which of the bundled observers runs
/**
 * Screen updated by the chosen branch; its class must match the cast in that branch.
 */
public final Object target;
    public ScreenUpdateObserver(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
        switch (this.kind) {
            case 0: {
                BaseVmFragment this_ = (BaseVmFragment)this.target;
                UiState it = (UiState)data;

                Intrinsics.checkNotNullParameter(this_, "this$0");
                // The state is only null-checked, and only while ignoreState is false; the
                // fragment is otherwise left unchanged.
                if (!this_.ignoreState) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                }

                return;
            }
            case 1: {
                TreatmentListActivity this_ = (TreatmentListActivity)this.target;
                Boolean it = (Boolean)data;

                Intrinsics.checkNotNullParameter(this_, "this$0");
                // With an empty adapter nothing changes, not even the select icon.
                if (!this_.getAdapter().getData().isEmpty()) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // True swaps in the svg_adopt_0 icon, hides llAction and shows btnDelete
                    // disabled; false restores the rubbish icon, shows llAction and hides
                    // btnDelete.
                    if (it) {
                        this_.setSelectIcon(R.drawable.svg_adopt_0);
                        View actionView = ((ActivityTreatmentListBinding)this_.getMViewBind()).llAction;
                        Intrinsics.checkNotNullExpressionValue(actionView, "mViewBind.llAction");
                        actionView.setVisibility(View.GONE);
                        actionView = ((ActivityTreatmentListBinding)this_.getMViewBind()).btnDelete;
                        Intrinsics.checkNotNullExpressionValue(actionView, "");
                        actionView.setVisibility(View.VISIBLE);
                      actionView.setEnabled(false);
                    } else {
                        this_.setSelectIcon(R.drawable.svg_rubbish_2);
                        View actionView = ((ActivityTreatmentListBinding)this_.getMViewBind()).llAction;
                        Intrinsics.checkNotNullExpressionValue(actionView, "mViewBind.llAction");
                        actionView.setVisibility(View.VISIBLE);
                        actionView = ((ActivityTreatmentListBinding)this_.getMViewBind()).btnDelete;
                        Intrinsics.checkNotNullExpressionValue(actionView, "mViewBind.btnDelete");
                        actionView.setVisibility(View.GONE);
                    }

                    // Every row's selection is cleared whichever way the flag went, and
                    // notifyDataSetChanged redraws the whole list so the cleared marks show.
                    Iterator<TreatmentsWithAll> iterator = this_.getAdapter().getData().iterator();

                    while(iterator.hasNext()) {
                        iterator.next().setSel(false);
                    }

                    this_.getAdapter().notifyDataSetChanged();
                }

                return;
            }
            case 2: {
                    ScienceDetailActivity this_ = (ScienceDetailActivity)this.target;
                    String foundc = (String)data;

                    Intrinsics.checkNotNullParameter(this_, "this$0");
                    // Content has arrived, so the no-network overlay is hidden before anything is
                    // built.
                    View noNetworkRoot = ((ActivityScienceDescBinding)this_.getMViewBind()).viewNoNetwork.rootView;
                    Intrinsics.checkNotNullExpressionValue(noNetworkRoot, "mViewBind.viewNoNetwork.root");
                    noNetworkRoot.setVisibility(View.GONE);
                    // The item list starts with a head entry made from the article; a null article
                    // throws NullPointerException at checkNotNull.
                    ArrayList items = new ArrayList();
                    ArticlesEntity article = this_.article;
                    Intrinsics.checkNotNull(article);
                    items.add(new InfoDetailBean(article, DataType.Head));
                    
                    View view = LayoutInflater.from(this_).inflate(R.layout.item_science_detail_content, null);
                    TextView content = (TextView)view.findViewById(R.id.tv_content);
                    // The text is painted transparent, so the content with its placeholder keys is
                    // laid out but not visible when setText runs below.
                    content.setTextColor(ContextCompat.getColor(this_, R.color.transparent));
                    ((ActivityScienceDescBinding)this_.getMViewBind()).contentContainer.addView(view);

                    // Matches image tags that carry both src and src-night, capturing the two
                    // paths as groups 1 and 2.
                    Pattern p = Pattern.compile("<image[^>]+src=\"([^\"]+)\"\\s+src-night=\"([^\"]+)\"\\s*>");
                    Intrinsics.checkNotNullExpressionValue(p, "compile(\"<image[^>]+src=\u2026night=\\\"([^\\\"]+)\\\"\\\\s*>\")");

                    // extract returns a Triple whose first value becomes the working text and
                    // whose third value is the image map; the second value is not read.
                    Triple parsed = this_.extract(foundc, p);
                    foundc = (String) parsed.getFirst();
                    LinkedHashMap images = (LinkedHashMap) parsed.getThird();

                    // The second pass matches tags with only src and runs on the text already
                    // rewritten by the first pass; putAll merges its map into the same
                    // LinkedHashMap, so two-path images come first in insertion order and a
                    // repeated key keeps the later value.
                    p = Pattern.compile("<image[^>]+src=\"([^\"]+)\"\\s*>");
                    Intrinsics.checkNotNullExpressionValue(p, "compile(\"<image[^>]+src=\\\"([^\\\"]+)\\\"\\\\s*>\")");

                    parsed = this_.extract(foundc, p);
                    foundc = (String) parsed.getFirst();
                    images.putAll((Map) parsed.getThird());
                    // Matches link tags whose src is followed by a title, capturing url and title
                    // as groups 1 and 2.
                    p = Pattern.compile("<link\\s+src=\"([^\"]+)\"\\s+title=\"([^\"]+)\"\\s*>");
                    Intrinsics.checkNotNullExpressionValue(p, "compile(\"<link\\\\s+src=\\\"\u2026title=\\\"([^\\\"]+)\\\"\\\\s*>\")");
                    // The matcher keeps scanning the text as it stood here; reassigning foundc in
                    // the loop does not change what it finds.
                    Matcher matcher = p.matcher(foundc);
                    Intrinsics.checkNotNullExpressionValue(matcher, "p.matcher(content)");
                    LinkedHashMap linkMap = new LinkedHashMap();

                        // each link tag is swapped for a random key that maps to its url and title
                        while(matcher.find()) {
                            String src = matcher.group();
                            String url = matcher.group(1);
                            String title = matcher.group(2);
                            Logger.debug("refreshDetail link src:" + src);
                            Logger.debug("refreshDetail link url:" + url);
                            // Example: a tag with src u and title t becomes a fresh UUID string in
                            // the text, and linkMap maps that UUID to (u, t). String.replace swaps
                            // every identical copy, so a repeated identical tag takes the first
                            // UUID, and its later match adds an entry whose key no longer appears
                            // in the text.
                            String uuid = UUID.randomUUID().toString();
                            Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
                            Logger.debug("refreshDetail link uuid:" + uuid);
                            Intrinsics.checkNotNullExpressionValue(src, "src");
                            foundc = foundc.replace(src, uuid);
                            linkMap.put(uuid, new Pair<>(url, title));
                        }
                        content.setText(foundc);
                        // View.post defers DetailPostTask to the UI thread's queue, so it runs
                        // after this observer returns, with the image map, items, link map and
                        // both views.
                        content.post(new DetailPostTask(this_, images, items, linkMap, view, content));
                        return;
                     }

            case 3: {
                SleepMusicPlayerActivity this_ = (SleepMusicPlayerActivity)this.target;
                Enum it = (Enum)data;

                Intrinsics.checkNotNullParameter(this_, "this$0");
                // The emitted enum must be a PlayMode; any other enum type throws
                // ClassCastException.
                this_.updatePlayMode((PlayMode) it);
                return;
            }
            case 4: {
                MeFragment this_ = (MeFragment)this.target;
                Boolean it = (Boolean)data;

                Intrinsics.checkNotNullParameter(this_, "this$0");
                // The Boolean is not read: every emission refreshes the login state and posts a
                // DataRefreshEvent on the app-wide bus, keyed by the event's class name.
                this_.refreshLoginState();
                DataRefreshEvent event = new DataRefreshEvent(2, false);
                ((EventBusCore)ApplicationScopeViewModelProvider.INSTANCE.getEventBus()).postEvent(DataRefreshEvent.class.getName(), event);
                LiveService.Companion actions = LiveService.Companion;
                this_.getContext();
                return;
            }
            case 5: {
                    // The cast checks for ItemPressureChartFragment, while the variable's
                    // BaseVmVbFragment type is what gives access to binding.
                    BaseVmVbFragment this_ = (ItemPressureChartFragment)this.target;
                    HashMap it = (HashMap)data;

                    Intrinsics.checkNotNullParameter(this_, "this$0");
                    // The map is looked up by the boxed key 0; a missing entry or a null binding
                    // leaves the chart texts as they were.
                    BloodPressureEntity entity = (BloodPressureEntity)it.get(0);
                    if (entity != null) {
                        LayoutMainChartPressureBinding chartBinding = (LayoutMainChartPressureBinding)this_.binding;
                        if (chartBinding != null) {
                            // Example: contract 120 and diastole 80 show as "120 mmHg" and "80
                            // mmHg".
                            chartBinding.tvSystolic.setText(entity.getContract() + " mmHg");
                            chartBinding.tvDiastolic.setText(entity.getDiastole() + " mmHg");
                            TextView dateView = chartBinding.tvDate;
                            // The timestamp is shown as month and day only, through the "MM-dd"
                            // pattern.
                            dateView.setText(DateFormatter.format(entity.getAddTimeStamp(), "MM-dd"));
                        }
                    }

                return;
            }
            case 6: {
                ScienceFragment this_ = (ScienceFragment)this.target;
                // The Integer is not read; any emission drives the screen into its no-network
                // state.
                Integer code = (Integer)data;

                Intrinsics.checkNotNullParameter(this_, "this$0");
                FragmentCommonBinding commonBinding = (FragmentCommonBinding)this_.binding;
                // With no binding there are no views to change, so nothing is done.
                if (commonBinding == null) {
                    return;
                }

                SwipeRefreshLayout refreshLayout = commonBinding.refreshLayout;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }

                // The list is emptied and the no-network view shown while the no-content view is
                // hidden, so only one empty state is visible.
                this_.getAdapter().setList(new ArrayList());
                LayoutCommonNoNetworkBinding noNetwork = commonBinding.viewNoNetwork;
                View noContentRoot = null;
                View noNetworkRoot;
                // Each sub-binding and its root is null-checked on its own; a missing one just
                // skips that view.
                if (noNetwork != null) {
                    noNetworkRoot = noNetwork.rootView;
                } else {
                    noNetworkRoot = null;
                }

                if (noNetworkRoot != null) {
                    noNetworkRoot.setVisibility(View.VISIBLE);
                }

                LayoutCommonNoContentBinding noContent = commonBinding.viewNoContent;
                if (noContent != null) {
                    noContentRoot = noContent.rootView;
                }

                if (noContentRoot != null) {
                    noContentRoot.setVisibility(View.GONE);
                }

                return;
            }
            default: {
                    WeatherDetailActivity this_ = (WeatherDetailActivity)this.target;
                    WeatherInfo it = (WeatherInfo)data;

                    Intrinsics.checkNotNullParameter(this_, "this$0");
                    if (it != null) {
                        // Abnormal weather shows the warning banner with App_Alert_Content
                        // formatted with the main description, or with "" when the weather or its
                        // description is null; normal weather hides it.
                        if (it.isAbnormalWeather()) {
                            View warning = ((ActivityWeatherDetailBinding)this_.getMViewBind()).warning;
                            Intrinsics.checkNotNullExpressionValue(warning, "mViewBind.warning");
                            warning.setVisibility(View.VISIBLE);
                            TextView warningText = ((ActivityWeatherDetailBinding)this_.getMViewBind()).tvWarning;
                            Object[] args = new Object[1];
                            WeatherType weather = it.getWeather();
                            String mainDesc;
                            if (weather == null || (mainDesc = weather.getMainDesc(this_)) == null) {
                                mainDesc = "";
                            }
                            args[0] = mainDesc;
                            warningText.setText((CharSequence)this_.getString(R.string.App_Alert_Content, args));
                        } else {
                            View warning = ((ActivityWeatherDetailBinding)this_.getMViewBind()).warning;
                            Intrinsics.checkNotNullExpressionValue(warning, "mViewBind.warning");
                            warning.setVisibility(View.GONE);
                        }
                    }
                    // No weather (the server could not answer): the page keeps what it shows.
                    if (it == null) return;

                    ((ActivityWeatherDetailBinding)this_.getMViewBind()).statusBarBg.setBackgroundColor(ContextCompat.getColor(this_, it.getStatusBarColor()));
                    ((ActivityWeatherDetailBinding)this_.getMViewBind()).statusBarBg.setAlpha(0.0F);
                    ((ActivityWeatherDetailBinding)this_.getMViewBind()).headBg.setBackgroundResource(it.getBgHeadResId());
                    ((ActivityWeatherDetailBinding)this_.getMViewBind()).ivWeather.setImageResource(it.getBigResId());
                    // Kept on the activity only for non-null data, after the header colors and
                    // images have been set from it.
                    this_.weatherInfo = it;
                    ((ActivityWeatherDetailBinding)this_.getMViewBind()).tvSunrise.setText(it.getSunRiseTime());
                    // A null main leaves temperature, description, humidity and AQI views
                    // unchanged; wind is still handled below.
                    WeatherMain main = it.getMain();
                    if (main != null) {
                        ((ActivityWeatherDetailBinding)this_.getMViewBind()).tvTemp.setText(main.getTempDes());
                        // Example: a description of "Rain" (4 characters) is followed by a space
                        // and the range; one longer than 12 characters puts the range on the next
                        // line, and a missing description starts the text with a space.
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
                        if (humidityDes != null) {
                            ((ActivityWeatherDetailBinding)this_.getMViewBind()).tvHumidity.setText(humidityDes);
                        }

                        // Whether a gradient exists decides if the AQI block is shown; the AQI
                        // text is computed first but used only when it is.
                        GradientDrawable gradientBg = main.getGradientBg(this_);
                        String aqi = main.getAqi(this_);
                        if (gradientBg != null) {
                            View aqiView = ((ActivityWeatherDetailBinding)this_.getMViewBind()).aqi;
                            Intrinsics.checkNotNullExpressionValue(aqiView, "mViewBind.aqi");
                            aqiView.setVisibility(View.VISIBLE);
                            ((ActivityWeatherDetailBinding)this_.getMViewBind()).aqi.setBackgroundDrawable(gradientBg);
                            ((ActivityWeatherDetailBinding)this_.getMViewBind()).tvAqi.setText(aqi);
                            ((ActivityWeatherDetailBinding)this_.getMViewBind()).ivAqi.setImageResource(main.getAqiIcon());
                        } else {
                            View aqiView = ((ActivityWeatherDetailBinding)this_.getMViewBind()).aqi;
                            Intrinsics.checkNotNullExpressionValue(aqiView, "mViewBind.aqi");
                            aqiView.setVisibility(View.GONE);
                        }
                    }

                    // Wind is read independently of main, so it updates even when main is null.
                    WeatherWind wind = it.getWind();
                    if (wind != null) {
                        String windDes = wind.getWindDes(this_);
                        if (windDes != null) {
                            ((ActivityWeatherDetailBinding)this_.getMViewBind()).tvWind.setText(windDes);
                        }
                    }

                    return;
            }
        }

    }
}
