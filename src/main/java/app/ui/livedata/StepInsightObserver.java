package app.ui.livedata;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.facebook.internal.b0_2;
import com.obvivex.databinding.ActivityStepBinding;
import com.obvivex.databinding.LayoutStepInsightBinding;
import com.obvivex.db.entity.StepEntity;
import com.obvivex.ui.activity.step.StepActivity;

import gd.DateFormatter;

import java.util.Date;

import kotlin.Triple;

import kotlin.jvm.internal.Intrinsics;

/**
 * The step screen's insights: highest and lowest day and the average (moved out of
 * RecordObserver, its case 3).
 */
public final class StepInsightObserver implements Observer {
    public final Object target;

    public StepInsightObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object newValue) {
        StepActivity stepActivity = (StepActivity) this.target;
        Triple payload = (Triple) newValue;
        StepActivity.Companion companion = StepActivity.Companion;
        Intrinsics.checkNotNullParameter(stepActivity, "this$0");
        LayoutStepInsightBinding layoutStepInsightBinding = ((ActivityStepBinding) stepActivity.getMViewBind()).layoutInsight;
        // first is the highest-step entry, second the lowest, third the average. The
        // entries may be null.
        StepEntity stepEntity = (StepEntity) payload.getFirst();
        View view2 = layoutStepInsightBinding.tvHighestDate;
        Intrinsics.checkNotNullExpressionValue(view2, "tvHighestDate");
        // VISIBLE (0) when a highest entry exists, GONE (8) when it is null.
        view2.setVisibility((stepEntity != null ? 1 : 0) != 0 ? 0 : 8);
        if (stepEntity != null) {
            layoutStepInsightBinding.tvHighestSteps.setText(String.valueOf(stepEntity.getStep()));
            TextView textView2 = layoutStepInsightBinding.tvHighestDate;
            DateFormatter dateFormatter = DateFormatter.INSTANCE;
            // The date comes from the entry's day-start time in epoch milliseconds.
            textView2.setText(DateFormatter.formatDate(new Date(stepEntity.getCurrentDayStartTime())));
        }
        StepEntity stepEntity2 = (StepEntity) payload.getSecond();
        View view3 = layoutStepInsightBinding.tvLowestDate;
        Intrinsics.checkNotNullExpressionValue(view3, "tvLowestDate");
        view3.setVisibility((stepEntity2 == null ? 0 : 1) != 0 ? 0 : 8);
        if (stepEntity2 != null) {
            layoutStepInsightBinding.tvLowestSteps.setText(String.valueOf(stepEntity2.getStep()));
            TextView textView3 = layoutStepInsightBinding.tvLowestDate;
            DateFormatter dateFormatter2 = DateFormatter.INSTANCE;
            textView3.setText(DateFormatter.formatDate(new Date(stepEntity2.getCurrentDayStartTime())));
        }
        // third must be a Number.
        layoutStepInsightBinding.tvAverageSteps.setText(b0_2.w(((Number) payload.getThird()).floatValue()));
    }
}
