package app.ui.livedata;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.facebook.internal.b0_2;
import com.obvivex.databinding.ActivityHeartRateHistoryBinding;
import com.obvivex.ui.activity.heartrate.HeartRateHistoryActivity;
import com.obvivex.ui.adapter.HeartRateRecordAdapter;
import com.obvivex.ui.viewmodel.HeartRateHistoryModel;

import app.analytics.Analytics;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

/** The heart-rate history's list state (ActivityObserver's former case 2). */
public final class HeartRateHistoryObserver implements Observer {
    public final HeartRateHistoryActivity target;

    public HeartRateHistoryObserver(HeartRateHistoryActivity target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object newValue) {
        HeartRateHistoryActivity activity2 = this.target;
        HeartRateHistoryModel.UiState uiState = (HeartRateHistoryModel.UiState) newValue;
        HeartRateHistoryActivity.Companion heartRateCompanion = HeartRateHistoryActivity.Companion;
        Intrinsics.checkNotNullParameter(activity2, "this$0");
        LinearLayout linearLayout = ((ActivityHeartRateHistoryBinding) activity2.getMViewBind()).llStatus;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "mViewBind.llStatus");
        b0_2.D(linearLayout, uiState.hasData);
        // Keeps a status the user already chose. Otherwise it auto-selects the only
        // status, or leaves null when there are zero or several.
        if (activity2.selectedStatus == null) {
            activity2.selectedStatus = (uiState.statuses.size() == 1 ? uiState.statuses.first() : null);
        }
        activity2.refreshStatusText();
        ((HeartRateRecordAdapter) activity2.recordAdapter.getValue()).setList(uiState.records);
        // A different analytics event is sent depending on whether there is data, both
        // tagged with the list type label.
        if (uiState.hasData) {
            Analytics.INSTANCE.reportNormalEvent("HR_HistroryPage_Show", new Pair<>("From", activity2.listType.label));
            return;
        } else {
            Analytics.INSTANCE.reportNormalEvent("HR_HistroryPage_NoData_Show", new Pair<>("From", activity2.listType.label));
            return;
        }
    }
}
