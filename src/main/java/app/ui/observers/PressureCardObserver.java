package app.ui.observers;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.frame.mvvm.base.fragment.BaseVmVbFragment;
import com.obvivex.databinding.LayoutMainChartPressureBinding;
import com.obvivex.db.entity.BloodPressureEntity;
import com.obvivex.ui.fragment.home.item.ItemPressureChartFragment;

import gd.DateFormatter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

// The home pressure card's latest reading (case 5 of ScreenUpdateObserver, moved here).
public final class PressureCardObserver implements Observer {
    public final Object target;

    public PressureCardObserver(Object target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object data) {
                    BaseVmVbFragment this_ = (ItemPressureChartFragment)this.target;
                    HashMap it = (HashMap)data;

                    int DEFAULT_INDEX_ = ItemPressureChartFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(this_, "this$0");
                    // get(0) looks up the boxed Integer 0, so a map keyed by Long or another type
                    // misses. A missing entry or a null binding leaves the chart text unchanged.
                    BloodPressureEntity entity = (BloodPressureEntity)it.get(0);
                    if (entity != null) {
                        LayoutMainChartPressureBinding chartBinding = (LayoutMainChartPressureBinding)this_.binding;
                        if (chartBinding != null) {
                            // For example, a value of 120 is shown as "120 mmHg".
                            chartBinding.tvSystolic.setText(entity.getContract() + " mmHg");
                            chartBinding.tvDiastolic.setText(entity.getDiastole() + " mmHg");
                            TextView dateView = chartBinding.tvDate;
                            DateFormatter formatter = DateFormatter.INSTANCE;
                            // The "MM-dd" pattern gives month and day only, such as 03-07.
                            dateView.setText(DateFormatter.format(entity.getAddTimeStamp(), "MM-dd"));
                        }
                    }
    }
}
