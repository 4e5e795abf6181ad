package app.ui.observers;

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
import com.obvivex.databinding.FragmentCommonBinding;
import com.obvivex.databinding.LayoutCommonNoContentBinding;
import com.obvivex.databinding.LayoutCommonNoNetworkBinding;
import com.obvivex.db.entity.ArticlesEntity;
import com.obvivex.db.entity.BloodPressureEntity;
import com.obvivex.db.entity.TreatmentsWithAll;
import com.obvivex.model.DataType;
import com.obvivex.model.InfoDetailBean;
import com.obvivex.service.LiveService;
import com.obvivex.ui.activity.medication.TreatmentEditModeObserver;
import com.obvivex.ui.activity.news.ScienceDetailActivity;
import com.obvivex.ui.activity.sleep.SleepMusicPlayerActivity;
import com.obvivex.ui.fragment.news.ScienceFragment;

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

import observer.AccountStateObserver;

/**
 * A LiveData observer whose kind fixes the target and payload types. 0 takes BaseVmFragment and
 * UiState. 1 takes TreatmentListActivity and a Boolean (TreatmentEditModeObserver). 2 takes ScienceDetailActivity and the
 * article body String. 3 takes SleepMusicPlayerActivity and an Enum. 4 takes MeFragment and a
 * Boolean (AccountStateObserver). 6 takes ScienceFragment and an
 * Integer. (The weather page's case is WeatherInfoObserver; the pressure card's is PressureCardObserver.)
 */
public final class ScreenUpdateObserver implements Observer {
public final int kind; // selects which of the bundled observers runs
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

                int DEFAULT_INDEX_ = BaseVmFragment.BASE_INDEX;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                if (!this_.ignoreState) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                }

                return;
            }
            case 1: {
                new TreatmentEditModeObserver(this.target, this.kind).onChanged(data);
                return;
            }
            case 2: {
                    ScienceDetailActivity this_ = (ScienceDetailActivity)this.target;
                    String foundc = (String)data;

                    ScienceDetailActivity.Launcher companion = ScienceDetailActivity.Companion;
                    Intrinsics.checkNotNullParameter(this_, "this$0");
                    View noNetworkRoot = ((ActivityScienceDescBinding)this_.getMViewBind()).viewNoNetwork.rootView;
                    Intrinsics.checkNotNullExpressionValue(noNetworkRoot, "mViewBind.viewNoNetwork.root");
                    noNetworkRoot.setVisibility(8);
                    ArrayList items = new ArrayList();
                    ArticlesEntity article = this_.article;
                    // The article must be set before the body arrives.
                    Intrinsics.checkNotNull(article);
                    items.add(new InfoDetailBean(article, DataType.Head));
                    
                    // Inflating with a null parent means the container's addView supplies the
                    // layout params.
                    View view = LayoutInflater.from(this_).inflate(R.layout.item_science_detail_content, null);
                    TextView content = (TextView)view.findViewById(R.id.tv_content);
                    content.setTextColor(ContextCompat.getColor(this_, R.color.transparent));
                    ((ActivityScienceDescBinding)this_.getMViewBind()).contentContainer.addView(view);

                    // The dual src/src-night tags are extracted first. The text returned by that
                    // pass is what the single-src pattern scans. For example, <image src="a.png"
                    // src-night="b.png"> yields groups a.png and b.png. The single pattern cannot
                    // match that tag, because it needs > right after the first src value.
                    Pattern p = Pattern.compile("<image[^>]+src=\"([^\"]+)\"\\s+src-night=\"([^\"]+)\"\\s*>");
                    Intrinsics.checkNotNullExpressionValue(p, "compile(\"<image[^>]+src=\u2026night=\\\"([^\\\"]+)\\\"\\\\s*>\")");

                    Triple parsed = this_.extract(foundc, p);
                    foundc = (String) parsed.getFirst();
                    LinkedHashMap images = (LinkedHashMap) parsed.getThird();

                    p = Pattern.compile("<image[^>]+src=\"([^\"]+)\"\\s*>");
                    Intrinsics.checkNotNullExpressionValue(p, "compile(\"<image[^>]+src=\\\"([^\\\"]+)\\\"\\\\s*>\")");

                    parsed = this_.extract(foundc, p);
                    foundc = (String) parsed.getFirst();
                    // Entries from the second pass are merged into the first map, and on a
                    // repeated key the later value wins.
                    images.putAll((Map) parsed.getThird());
                    // This matches only src followed by title, separated by whitespace. <link
                    // src="u" title="t"> gives url u and title t, while a tag with the attributes
                    // reversed is left in the text.
                    p = Pattern.compile("<link\\s+src=\"([^\"]+)\"\\s+title=\"([^\"]+)\"\\s*>");
                    Intrinsics.checkNotNullExpressionValue(p, "compile(\"<link\\\\s+src=\\\"\u2026title=\\\"([^\\\"]+)\\\"\\\\s*>\")");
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
                            String uuid = UUID.randomUUID().toString();
                            Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
                            Logger.debug("refreshDetail link uuid:" + uuid);
                            Intrinsics.checkNotNullExpressionValue(src, "src");
                            foundc = foundc.replace(src, uuid);
                            // Keys keep the order in which the links appear in the text.
                            linkMap.put(uuid, new Pair<>(url, title));
                        }
                        // The displayed text holds keys in place of link tags. post queues
                        // DetailPostTask on the view's UI thread, so it runs after this callback
                        // returns and the view has been added.
                        content.setText(foundc);
                        content.post(new DetailPostTask(this_, images, items, linkMap, view, content));
                        return;
                     }

            case 3: {
                SleepMusicPlayerActivity this_ = (SleepMusicPlayerActivity)this.target;
                Enum it = (Enum)data;

                SleepMusicPlayerActivity.Launcher companion = SleepMusicPlayerActivity.Companion;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.updatePlayMode(it);
                return;
            }
            case 4: {
                new AccountStateObserver(this.target, this.kind).onChanged(data);
                return;
            }
            case 6: {
                ScienceFragment this_ = (ScienceFragment)this.target;
                // The code value is not read; any emission shows the no-network state. A null
                // binding means nothing is changed.
                Integer code = (Integer)data;

                int DEFAULT_INDEX_ = ScienceFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                FragmentCommonBinding commonBinding = (FragmentCommonBinding)this_.binding;
                if (commonBinding == null) {
                    return;
                }

                SwipeRefreshLayout refreshLayout = commonBinding.refreshLayout;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }

                // The list is cleared so old items do not show behind the no-network view.
                this_.getAdapter().setList(new ArrayList());
                LayoutCommonNoNetworkBinding noNetwork = commonBinding.viewNoNetwork;
                View noContentRoot = null;
                View noNetworkRoot;
                if (noNetwork != null) {
                    noNetworkRoot = noNetwork.rootView;
                } else {
                    noNetworkRoot = null;
                }

                if (noNetworkRoot != null) {
                    noNetworkRoot.setVisibility(0);
                }

                LayoutCommonNoContentBinding noContent = commonBinding.viewNoContent;
                if (noContent != null) {
                    noContentRoot = noContent.rootView;
                }

                if (noContentRoot != null) {
                    noContentRoot.setVisibility(8);
                }

                return;
            }
        }

    }
}
