/*
 * Applies a second set of `LiveData` emissions to screens, again choosing the branch by the type
 * fixed at construction and casting target and value to match. Types 0 to 3 have cases (loading
 * message, blood glucose history state, sleep article text, step insights), and any other type
 * falls to the `HealthFragment` recipe branch. Each branch writes only to the target it casts. A
 * mismatch between type, target and value class surfaces as a `ClassCastException` when an update
 * arrives.
 */
package app.ui.livedata;

import com.obvivex.databinding.ActivityStepBinding;
import com.obvivex.databinding.LayoutStepInsightBinding;
import com.obvivex.db.entity.StepEntity;
import com.obvivex.ui.activity.step.StepActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.appsinnova.android.bloodsugardiary.R;
import utils.CommonUtils;
import com.frame.mvvm.base.activity.BaseVmActivity;
import com.obvivex.databinding.ActivityBloodGlucoseHistoryBinding;
import com.obvivex.databinding.ActivitySleepFaqDetailBinding;
import com.obvivex.model.DataType;
import com.obvivex.model.InfoDetailBean;
import com.obvivex.network.entity.resp.SleepArticles;
import com.obvivex.ui.activity.bloodglucose.BloodGlucoseHistoryActivity;
import com.obvivex.ui.activity.sleep.SleepFaqDetailActivity;
import com.obvivex.ui.adapter.BloodGlucoseRecordAdapter;
import com.obvivex.ui.fragment.home.HealthFragment;
import com.obvivex.ui.viewmodel.BloodGlucoseHistoryModel;

import app.analytics.Analytics;

import push.ArticleContentRunnable;

import gd.DateFormatter;

import logging.Logger;

import java.util.ArrayList;
import java.util.Date;

import kotlin.Pair;
import kotlin.Triple;

import kotlin.jvm.internal.Intrinsics;

public final class RecordObserver implements Observer {
    public final int type;
    public final Object target;

    public RecordObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object newValue) {
        switch (this.type) {
            case 0:
                BaseVmActivity activity = (BaseVmActivity) this.target;
                String str = (String) newValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(str, "it");
                // The delay is left at its default.
                activity.showLoading(str);
                return;
            case 1:
                BloodGlucoseHistoryActivity activity2 = (BloodGlucoseHistoryActivity) this.target;
                BloodGlucoseHistoryModel.UiState uiState = (BloodGlucoseHistoryModel.UiState) newValue;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // The analytics event is sent before the status and list updates, tagged From with
                // the list type's label.
                if (uiState.hasData) {
                    Analytics analytics = Analytics.INSTANCE;
                    Pair[] eventParamArr = new Pair[1];
                    String str2 = activity2.listType.label;
                    eventParamArr[0] = new Pair<>("From", str2);
                    analytics.reportNormalEvent("BS_HistoryPage_Show", eventParamArr);
                } else {
                    Analytics analytics2 = Analytics.INSTANCE;
                    Pair[] eventParamArr2 = new Pair[1];
                    String str3 = activity2.listType.label;
                    eventParamArr2[0] = new Pair<>("From", str3);
                    analytics2.reportNormalEvent("BS_HistoryPage_NoData_Show", eventParamArr2);
                }
                if (activity2.status == null) {
                    // A status chosen earlier is kept; otherwise one is auto-selected only when
                    // exactly one exists, e.g. one status picks it, and none or several leave it
                    // null.
                    activity2.status = (uiState.statuses.size() == 1 ? uiState.statuses.first() : null);
                }
                activity2.refreshStatusText();
                LinearLayout linearLayout = ((ActivityBloodGlucoseHistoryBinding) activity2.getMViewBind()).llStatus;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "mViewBind.llStatus");
                // The status row is visible only when the state has data; the record list is
                // replaced even when it is empty.
                CommonUtils.setVisible(linearLayout, uiState.hasData);
                ((BloodGlucoseRecordAdapter) activity2.recordAdapter.getValue()).setList(uiState.records);
                return;
            case 2:
                SleepFaqDetailActivity activity3 = (SleepFaqDetailActivity) this.target;
                String str4 = (String) newValue;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                View view = ((ActivitySleepFaqDetailBinding) activity3.getMViewBind()).viewNoNetwork.rootView;
                Intrinsics.checkNotNullExpressionValue(view, "mViewBind.viewNoNetwork.root");
                // Receiving article text hides the no-network view.
                view.setVisibility(View.GONE);
                ArrayList arrayList = new ArrayList();
                SleepArticles articles = activity3.getArticles();
                // The list's first entry is a Head item built from the activity's articles, so the
                // articles must already be set when text arrives or this check throws
                // `NullPointerException`.
                Intrinsics.checkNotNull(articles);
                arrayList.add(new InfoDetailBean(articles, DataType.Head));
                // Inflated without a parent and then attached to `contentLayout` by hand, so every
                // emission appends another content view.
                View inflate = LayoutInflater.from(activity3).inflate(R.layout.item_science_detail_content, null);
                TextView textView = (TextView) inflate.findViewById(R.id.tv_content);
                // The text is drawn in the transparent colour, so it takes part in layout without
                // being visible.
                textView.setTextColor(ContextCompat.getColor(activity3, R.color.transparent));
                ((ActivitySleepFaqDetailBinding) activity3.getMViewBind()).contentLayout.addView(inflate);
                textView.setText(str4);
                // `post` defers the runnable to a later turn of the UI thread, after the view has
                // been attached and given its text; it receives the activity, the inflated view,
                // the list and the text view.
                textView.post(new ArticleContentRunnable(activity3, inflate, arrayList, textView, 1));
                return;
            case 3:
                StepActivity stepActivity = (StepActivity) this.target;
                // Type 3 expects a Kotlin `Triple`: the highest-step entry, the lowest-step entry
                // (each may be null) and a Number average.
                Triple payload = (Triple) newValue;
                Intrinsics.checkNotNullParameter(stepActivity, "this$0");
                LayoutStepInsightBinding layoutStepInsightBinding = ((ActivityStepBinding) stepActivity.getMViewBind()).layoutInsight;
                StepEntity stepEntity = (StepEntity) payload.getFirst();
                View view2 = layoutStepInsightBinding.tvHighestDate;
                Intrinsics.checkNotNullExpressionValue(view2, "tvHighestDate");
                // VISIBLE when a highest entry exists, GONE when it is null.
                view2.setVisibility(stepEntity != null ? View.VISIBLE : View.GONE);
                // For a null entry the date view is hidden, and the steps text is left as it was.
                if (stepEntity != null) {
                    layoutStepInsightBinding.tvHighestSteps.setText(String.valueOf(stepEntity.getStep()));
                    TextView textView2 = layoutStepInsightBinding.tvHighestDate;
                    // `currentDayStartTime` is passed to `Date(long)`, which takes milliseconds
                    // since the epoch.
                    textView2.setText(DateFormatter.formatDate(new Date(stepEntity.getCurrentDayStartTime())));
                }
                StepEntity stepEntity2 = (StepEntity) payload.getSecond();
                View view3 = layoutStepInsightBinding.tvLowestDate;
                Intrinsics.checkNotNullExpressionValue(view3, "tvLowestDate");
                view3.setVisibility(stepEntity2 != null ? View.VISIBLE : View.GONE);
                if (stepEntity2 != null) {
                    layoutStepInsightBinding.tvLowestSteps.setText(String.valueOf(stepEntity2.getStep()));
                    TextView textView3 = layoutStepInsightBinding.tvLowestDate;
                    textView3.setText(DateFormatter.formatDate(new Date(stepEntity2.getCurrentDayStartTime())));
                }
                // The average goes through `numberText` as a float, e.g. a Number 5432.5 becomes
                // 5432.5f before formatting.
                layoutStepInsightBinding.tvAverageSteps.setText(CommonUtils.numberText(((Number) payload.getThird()).floatValue()));
                return;
            default:
                HealthFragment healthFragment = (HealthFragment) this.target;
                ArrayList arrayList2 = (ArrayList) newValue;
                Intrinsics.checkNotNullParameter(healthFragment, "this$0");
                // A null list throws here at `size()` before the adapter is touched; otherwise the
                // log records how many recipes arrived.
                Logger.log("SwitchTabEvent====" + arrayList2.size());
                // Replaces the recipe list wholesale.
                healthFragment.getRecipeAdapter().setList(arrayList2);
                return;
        }
    }
}
