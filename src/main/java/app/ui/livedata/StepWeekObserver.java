package app.ui.livedata;

import androidx.lifecycle.Observer;

import com.facebook.internal.b0_2;
import com.obvivex.databinding.ActivityStepBinding;
import com.obvivex.ui.activity.step.StepActivity;
import com.obvivex.ui.adapter.StepWeekAdapter;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

/**
 * The step screen's week: the average into the summary and the days into the week bars (moved out
 * of ActivityObserver, its case 5).
 */
public final class StepWeekObserver implements Observer {
    public final Object target;

    public StepWeekObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object newValue) {
        StepActivity stepActivity = (StepActivity) this.target;
        Pair eventParam = (Pair) newValue;
        StepActivity.Companion companion = StepActivity.Companion;
        Intrinsics.checkNotNullParameter(stepActivity, "this$0");
        ((ActivityStepBinding) stepActivity.getMViewBind()).layoutSummary.tvValue.setText(b0_2.w(((Number) eventParam.getFirst()).floatValue()));
        ((StepWeekAdapter) stepActivity.getWeekAdapter()).setList((java.util.Collection) eventParam.getSecond());
    }
}
