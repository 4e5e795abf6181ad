/*
 * Binds layout_pressure_head: a LinearLayout root with value, date and history text views and a
 * ChartView. Both inflate overloads end in bind, which resolves each child once by its snake_case
 * id. Callers fill the texts and the chart through the public fields.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;
import com.obvivex.ui.view.ChartView;

public final class LayoutPressureHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ChartView viewChart;

  @NonNull
  public final TextView tvHistory;

  /**
   * tvValue, tvDate and tvHistory are all TextViews, so this positional order must match the call
   * in bind or the fields silently point at the wrong views.
   */
  private LayoutPressureHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView tvValue, @NonNull TextView tvDate, @NonNull ChartView viewChart, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.tvValue = tvValue;
    this.tvDate = tvDate;
    this.viewChart = viewChart;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPressureHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPressureHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_pressure_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPressureHeadBinding bind(@NonNull View rootView) {
    TextView tvValue = rootView.findViewById(R.id.tv_value);
    TextView tvDate = rootView.findViewById(R.id.tv_date);
    // The ChartView is found by the same view_chart id used in the chart bindings, but here it is
    // looked up only inside this layout's root.
    ChartView viewChart = rootView.findViewById(R.id.view_chart);
    TextView tvHistory = rootView.findViewById(R.id.tv_history);
    // This cast requires a LinearLayout root.
    return new LayoutPressureHeadBinding((LinearLayout) rootView, tvValue, tvDate, viewChart, tvHistory);
  }
}
