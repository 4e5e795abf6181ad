/*
 * Routes `androidx.lifecycle` `Observer` updates to one of several screens, picking the branch by
 * the integer type fixed at construction. `onChanged` switches on that type and casts both the
 * target and the emitted value to the classes that branch expects. It then updates views, adapters
 * or analytics on that target. Types 0 to 6 have their own cases, and any other value falls to the
 * default branch, which treats the target as a `PressureFragment`. The creator must pair each type
 * with a matching target and value class, or the casts throw `ClassCastException`.
 */
package app.ui.livedata;

import com.obvivex.databinding.ActivityHeartRateHistoryBinding;
import com.obvivex.ui.activity.heartrate.HeartRateHistoryActivity;
import com.obvivex.ui.adapter.HeartRateRecordAdapter;
import com.obvivex.ui.viewmodel.HeartRateHistoryModel;
import com.obvivex.databinding.ActivityStepBinding;
import com.obvivex.ui.activity.step.StepActivity;
import com.obvivex.ui.adapter.StepWeekAdapter;
import com.obvivex.ui.adapter.WeatherNewsAdapter;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appsinnova.android.bloodsugardiary.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import utils.CommonUtils;
import com.frame.mvvm.base.activity.BaseVmActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obvivex.databinding.ActivitySleepFaqDetailBinding;
import com.obvivex.databinding.FragmentMainBinding;
import com.obvivex.databinding.LayoutCommonNoNetworkBinding;
import com.obvivex.ui.activity.main.MainActivity;
import com.obvivex.ui.activity.news.NewsDetailsActivity;
import com.obvivex.ui.activity.sleep.SleepFaqDetailActivity;
import com.obvivex.ui.fragment.home.HealthFragment;
import com.obvivex.ui.fragment.home.PressureFragment;

import app.analytics.Analytics;

import app.loading.ViewPulseAnimations;

import java.util.ArrayList;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import state.LoadingEvent;

public final class ActivityObserver implements Observer {
    /**
     * Selects the branch in `onChanged`: 0 to 6 each have a case, and every other value, negatives
     * included, reaches the `PressureFragment` branch.
     */
    public final int type;
    /**
     * Receiver that each branch casts to its own class, so its runtime class must agree with type.
     */
    public final Object target;

    public ActivityObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object newValue) {
        switch (this.type) {
            case 0:
                BaseVmActivity activity = (BaseVmActivity) this.target;
                LoadingEvent event = (LoadingEvent) newValue;
                // Type 0 only verifies, through the Kotlin `Intrinsics` checks, that the activity
                // and the event are non-null, throwing `NullPointerException` otherwise; it
                // changes nothing on screen.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(event, "it");
                return;
            // Type 1 expects a Kotlin `Pair` and replaces the adapter's list with its first
            // element; the second element is not read.
            case 1:
                ((WeatherNewsAdapter) this.target).setList((java.util.Collection) ((Pair) newValue).getFirst());
                return;
            case 2:
                HeartRateHistoryActivity activity2 = (HeartRateHistoryActivity) this.target;
                HeartRateHistoryModel.UiState uiState = (HeartRateHistoryModel.UiState) newValue;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                LinearLayout linearLayout = ((ActivityHeartRateHistoryBinding) activity2.getMViewBind()).llStatus;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "mViewBind.llStatus");
                // The status row is shown only when the emitted state reports data.
                CommonUtils.setVisible(linearLayout, uiState.hasData);
                // A status already chosen is kept; otherwise one is picked only when exactly one
                // exists, e.g. a single status is selected, while zero or two leave it null.
                if (activity2.selectedStatus == null) {
                    activity2.selectedStatus = (uiState.statuses.size() == 1 ? uiState.statuses.first() : null);
                }
                // Runs after the selection step, so an auto-picked status is already stored when
                // the text is refreshed.
                activity2.refreshStatusText();
                ((HeartRateRecordAdapter) activity2.recordAdapter.getValue()).setList(uiState.records);
                // Exactly one of two analytics events fires per update, each tagged From with the
                // current list type's label.
                if (uiState.hasData) {
                    Analytics.INSTANCE.reportNormalEvent("HR_HistroryPage_Show", new Pair<>("From", activity2.listType.label));
                    return;
                } else {
                    Analytics.INSTANCE.reportNormalEvent("HR_HistroryPage_NoData_Show", new Pair<>("From", activity2.listType.label));
                    return;
                }
            case 3:
                NewsDetailsActivity newsDetailsActivity = (NewsDetailsActivity) this.target;
                ArrayList arrayList = (ArrayList) newValue;
                Intrinsics.checkNotNullParameter(newsDetailsActivity, "this$0");
                BaseQuickAdapter adapter = newsDetailsActivity.getAdapter();
                Intrinsics.checkNotNullExpressionValue(arrayList, "it");
                // `addData` appends rather than replaces, so each emission adds to the rows
                // already shown.
                adapter.addData(arrayList);
                return;
            case 4:
                SleepFaqDetailActivity activity3 = (SleepFaqDetailActivity) this.target;
                // Type 4 never reads the Integer's value: any emission stops the refresh spinner
                // and shows the no-network view.
                Integer num = (Integer) newValue;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                SwipeRefreshLayout swipeRefreshLayout = ((ActivitySleepFaqDetailBinding) activity3.getMViewBind()).refreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                LayoutCommonNoNetworkBinding layoutCommonNoNetworkBinding = ((ActivitySleepFaqDetailBinding) activity3.getMViewBind()).viewNoNetwork;
                View frameLayout = layoutCommonNoNetworkBinding != null ? layoutCommonNoNetworkBinding.rootView : null;
                // When the no-network binding or its root is null, the branch returns after
                // stopping the spinner and shows nothing.
                if (frameLayout == null) {
                    return;
                }
                frameLayout.setVisibility(View.VISIBLE);
                return;
            case 5:
                StepActivity stepActivity = (StepActivity) this.target;
                // Type 5 expects a `Pair` of a Number total and a collection; e.g. (1234, list)
                // sets the summary text to `numberText(1234f)` and gives the week adapter that
                // list.
                Pair eventParam = (Pair) newValue;
                Intrinsics.checkNotNullParameter(stepActivity, "this$0");
                ((ActivityStepBinding) stepActivity.getMViewBind()).layoutSummary.tvValue.setText(CommonUtils.numberText(((Number) eventParam.getFirst()).floatValue()));
                ((StepWeekAdapter) stepActivity.getWeekAdapter()).setList((java.util.Collection) eventParam.getSecond());
                return;
            case 6:
                HealthFragment healthFragment = (HealthFragment) this.target;
                ArrayList arrayList2 = (ArrayList) newValue;
                Intrinsics.checkNotNullParameter(healthFragment, "this$0");
                // Type 6 replaces the news list wholesale with the emitted `ArrayList`.
                healthFragment.getNewsAdapter().setList(arrayList2);
                return;
            default:
                PressureFragment pressureFragment = (PressureFragment) this.target;
                Boolean bool = (Boolean) newValue;
                Intrinsics.checkNotNullParameter(pressureFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // True shows the add-data guide and false hides it.
                boolean booleanValue = bool.booleanValue();
                FragmentMainBinding fragmentMainBinding = pressureFragment.binding;
                // With a null binding nothing is updated or logged.
                if (fragmentMainBinding != null) {
                    if (booleanValue) {
                        Analytics.INSTANCE.logEvent("BP_Guid_Show", false);
                        // The guide text joins two string resources with a newline, so it always
                        // spans at least two lines.
                        fragmentMainBinding.viewGuide.tvContent.setText(pressureFragment.getString(R.string.App_AddContent1) + "\n" + pressureFragment.getString(R.string.App_AddContent2));
                        fragmentMainBinding.viewGuide.tvAddNow.setText(String.valueOf(pressureFragment.getString(R.string.App_AddNow)));
                        LinearLayout linearLayout2 = fragmentMainBinding.viewGuide.llAddNow;
                        Intrinsics.checkNotNullExpressionValue(linearLayout2, "viewGuide.llAddNow");
                        ViewPulseAnimations.INSTANCE.startPulse(linearLayout2);
                    } else {
                        LinearLayout linearLayout3 = fragmentMainBinding.viewGuide.llAddNow;
                        Intrinsics.checkNotNullExpressionValue(linearLayout3, "viewGuide.llAddNow");
                        ViewPulseAnimations.INSTANCE.cancelPulse(linearLayout3);
                        // This reads the guide's visibility before it is set below, so
                        // BP_Home_Show is logged only when the guide was already INVISIBLE, e.g.
                        // false after false, not false that hides a visible guide.
                        if (fragmentMainBinding.viewGuide.layoutGuide.getVisibility() == View.INVISIBLE) {
                            Analytics.INSTANCE.logEvent("BP_Home_Show", false);
                        }
                    }
                    FloatingActionButton floatingActionButton = fragmentMainBinding.ivAdd;
                    Intrinsics.checkNotNullExpressionValue(floatingActionButton, "ivAdd");
                    // GONE when the guide is shown or the host is MainActivity, VISIBLE otherwise.
                    floatingActionButton.setVisibility((booleanValue || pressureFragment.getHostActivity() instanceof MainActivity) ? View.GONE : View.VISIBLE);
                    // Hides the guide as INVISIBLE, not GONE, so it still takes up layout space.
                    fragmentMainBinding.viewGuide.layoutGuide.setVisibility(booleanValue ? View.VISIBLE : View.INVISIBLE);
                    return;
                }
                return;
        }
    }
}
