/*
 * Reacts to LiveData changes for four screens, choosing the handler by the type given at
 * construction and casting target to that screen. Type 0 dismisses an activity's loading dialog.
 * Type 1 announces a saved heart-rate record and shows a notice guide dialog, and type 2 fills an
 * FAQ list. Any other type feeds a news list into a recipe fragment. During pull-to-refresh it
 * replaces the list and resets the news tab; otherwise it appends a page.
 */
package app.ui.livedata;


import heartrate.DismissRunnableAction;
import heartrate.HeartRateResultLauncher;
import heartrate.RunRunnableAction;
import com.obvivex.db.entity.HeartRateEntity;
import com.obvivex.ui.activity.heartrate.HeartRateRecordDetailsActivity;
import com.obvivex.ui.dialog.NoticeGuideDialog;
import event.RecordChangedEvent;
import measure.MeasureSource;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.loading.LoadingDialogs;

import com.appsinnova.android.bloodsugardiary.R;
import com.common.android.flowbus.ApplicationScopeViewModelProvider;
import com.common.android.flowbus.EventBusCore;
import com.frame.mvvm.base.activity.BaseVmActivity;
import com.obvivex.databinding.FragmentCommonBinding;
import com.obvivex.databinding.LayoutCommonNoContentBinding;
import com.obvivex.model.DataType;
import com.obvivex.service.LiveService;
import com.obvivex.ui.activity.main.MainActivity;
import com.obvivex.ui.activity.sleep.SleepFaqDetailActivity;
import com.obvivex.ui.fragment.home.RealTimeInfoFragment;
import com.obvivex.ui.fragment.news.RecipeFragment;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import event.NewsRedDotEvent;
import event.NewsTabIndexEvent;


import kotlin.jvm.internal.Intrinsics;


import logging.Logger;

import settings.AppSettings;

import config.RemoteConfig;

// One observer class shared by several screens; "type" selects which screen's handler runs.
public final class ChangeObserver implements Observer {
    /**
     * 0, 1 and 2 pick their own handlers; every other value, negatives included, goes to the
     * recipe-fragment handler.
     */
    public final int type;
    /**
     * Must be of the class that the chosen handler casts to, or onChanged throws
     * ClassCastException.
     */
    public final Object target;

    public ChangeObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // Read only by the default handler.
        boolean refreshing = false;
        switch (this.type) {
            case 0:
                BaseVmActivity baseVmActivity = (BaseVmActivity) this.target;
                // The Boolean value is not examined: every change dismisses the loading dialog.
                Boolean bool = (Boolean) obj;
                // Throws NullPointerException when target is null.
                Intrinsics.checkNotNullParameter(baseVmActivity, "this$0");
                LoadingDialogs.dismissActivityLoading(baseVmActivity);
                return;
            case 1:
                HeartRateRecordDetailsActivity heartRateRecordDetailsActivity = (HeartRateRecordDetailsActivity) this.target;
                HeartRateEntity heartRateEntity = (HeartRateEntity) obj;
                Intrinsics.checkNotNullParameter(heartRateRecordDetailsActivity, "this$0");
                MeasureSource measureSource = MeasureSource.HeartRate;
                // A null entity posts a RecordChangedEvent with cid 0, and the null is still
                // passed to the launcher below.
                long cid = heartRateEntity != null ? heartRateEntity.getCid() : 0L;
                RecordChangedEvent recordChangedEvent = new RecordChangedEvent(cid);
                ((EventBusCore) ApplicationScopeViewModelProvider.INSTANCE.getViewModel()).postEvent(RecordChangedEvent.class.getName(), recordChangedEvent);
                HeartRateResultLauncher resultLauncher = new HeartRateResultLauncher(heartRateEntity, heartRateRecordDetailsActivity);
                // One launcher instance backs both the dialog's run action and its dismiss action.
                NoticeGuideDialog.Companion.show(heartRateRecordDetailsActivity, measureSource, new RunRunnableAction(resultLauncher), new DismissRunnableAction(resultLauncher));
                return;
            case 2:
                SleepFaqDetailActivity sleepFaqDetailActivity = (SleepFaqDetailActivity) this.target;
                ArrayList faqList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(sleepFaqDetailActivity, "this$0");
                // Replaces the adapter's items with the new FAQ list.
                sleepFaqDetailActivity.getFaqAdapter().setList(faqList);
                return;
            default:
                // Reached for any type other than 0, 1 or 2.
                RecipeFragment recipeFragment = (RecipeFragment) this.target;
                ArrayList newsList = (ArrayList) obj;
                RealTimeInfoFragment.NewsCategory recipe = RealTimeInfoFragment.NewsCategory.Recipe;
                RealTimeInfoFragment.NewsCategory health = RealTimeInfoFragment.NewsCategory.Health;
                RealTimeInfoFragment.NewsCategory hot = RealTimeInfoFragment.NewsCategory.Hot;
                RealTimeInfoFragment.NewsCategory science = RealTimeInfoFragment.NewsCategory.Science;
                Intrinsics.checkNotNullParameter(recipeFragment, "this$0");
                FragmentCommonBinding fragmentCommonBinding = recipeFragment.binding;
                // With no binding, the list is dropped and nothing on screen changes.
                if (fragmentCommonBinding != null) {
                    Logger.log(new StringBuilder().append("ScienceFragment initData ").append(newsList.size()).toString());
                    FragmentCommonBinding fragmentCommonBinding2 = recipeFragment.binding;
                    SwipeRefreshLayout refreshLayout;
                    // True only when the binding and its refresh layout exist and the spinner is
                    // showing; otherwise the list is handled as a further page.
                    if (fragmentCommonBinding2 != null && (refreshLayout = fragmentCommonBinding2.refreshLayout) != null && refreshLayout.isRefreshing()) {
                        refreshing = true;
                    }
                    if (refreshing) {
                        // Science is first in both category arrays, so indexOf returns 0 whether
                        // or not recipes are enabled, and this block runs on every refresh.
                        if (kotlin.collections.ArraysKt.indexOf(RemoteConfig.INSTANCE.isRecipeEnabled() ? new RealTimeInfoFragment.NewsCategory[]{science, health, hot, recipe}
                                : new RealTimeInfoFragment.NewsCategory[]{science, health, hot}, science) == 0) {
                            // Clears the news-tab red dot in three places: the in-memory flag, its
                            // stored MMKV value, and a NewsRedDotEvent for listeners.
                            AppSettings.showNewsTabRed = false;
                            try {
                                // A storage failure is printed and skipped; the in-memory flag
                                // stays cleared and the event is still posted.
                                MMKV.defaultMMKV().encode("key_is_show_news_tab_red", false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            MainActivity.MainTab mainTab = MainActivity.MainTab.NEWS;
                            NewsRedDotEvent newsRedDotEvent = new NewsRedDotEvent();
                            ((EventBusCore) ApplicationScopeViewModelProvider.INSTANCE.getViewModel()).postEvent(NewsRedDotEvent.class.getName(), newsRedDotEvent);
                        }
                        // Same lookup as above, so scienceIndex is 0 and the event carries tab
                        // index 0.
                        int scienceIndex = kotlin.collections.ArraysKt.indexOf(RemoteConfig.INSTANCE.isRecipeEnabled() ? new RealTimeInfoFragment.NewsCategory[]{science, health, hot, recipe}
                                : new RealTimeInfoFragment.NewsCategory[]{science, health, hot}, science);
                        NewsTabIndexEvent newsTabIndexEvent = new NewsTabIndexEvent(scienceIndex);
                        ((EventBusCore) ApplicationScopeViewModelProvider.INSTANCE.getViewModel()).postEvent(NewsTabIndexEvent.class.getName(), newsTabIndexEvent);
                        // A refresh replaces the whole list.
                        recipeFragment.getRecipeAdapter().setList(newsList);
                        // Posted to the view's message queue, so the scroll to the top runs after
                        // the current work and after the new list is set.
                        fragmentCommonBinding.refreshLayout.post(() -> fragmentCommonBinding.recyclerView.scrollToPosition(0));
                        RecyclerView recyclerView = fragmentCommonBinding.recyclerView;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                        Context context = recyclerView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "viewGroup.context");
                        // Loads the from-bottom layout animation and schedules it, so the new
                        // items animate in on the next layout pass.
                        LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_from_bottom);
                        Intrinsics.checkNotNullExpressionValue(loadLayoutAnimation, "loadLayoutAnimation(cont…ut_animation_from_bottom)");
                        recyclerView.setLayoutAnimation(loadLayoutAnimation);
                        recyclerView.scheduleLayoutAnimation();
                    } else {
                        // On load-more, the adapter must hold at least one item, since last throws
                        // NoSuchElementException on an empty list. A trailing Data_Line_80 item is
                        // dropped before the new page is appended.
                        if (kotlin.collections.CollectionsKt.last(recipeFragment.getRecipeAdapter().getData()).getType() == DataType.Data_Line_80) {
                            // Removes the last position as counted by getItemCount.
                            recipeFragment.getRecipeAdapter().removeAt(recipeFragment.getRecipeAdapter().getItemCount() - 1);
                        }
                        // Footers are cleared so the appended items follow the last data item.
                        recipeFragment.getRecipeAdapter().removeAllFooterView();
                        recipeFragment.getRecipeAdapter().addData(newsList);
                    }
                    SwipeRefreshLayout swipeRefreshLayout = fragmentCommonBinding.refreshLayout;
                    if (swipeRefreshLayout != null) {
                        // Stops the spinner after either path.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    View view = null;
                    View view2 = fragmentCommonBinding.viewNoNetwork == null ? null : fragmentCommonBinding.viewNoNetwork.rootView;
                    if (view2 != null) {
                        // The no-network view is hidden whenever a list arrives.
                        view2.setVisibility(View.GONE);
                    }
                    LayoutCommonNoContentBinding layoutCommonNoContentBinding = fragmentCommonBinding.viewNoContent;
                    if (layoutCommonNoContentBinding != null) {
                        view = layoutCommonNoContentBinding.rootView;
                    }
                    if (view != null) {
                        // Shown only for an empty list, hidden otherwise.
                        view.setVisibility(!newsList.isEmpty() ? View.GONE : View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
