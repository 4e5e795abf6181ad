/*
 * Binds layout_main_chart_pressure: a LinearLayout root with four text views, a ChartView, an
 * AddButtonView and a nested chart mask. bind is the single point where ids are resolved, and both
 * inflate overloads go through it. The mask is wrapped by LayoutChartMaskBinding.bind, not stored
 * as a plain view. The ids here are snake_case (tv_more, view_chart and so on), unlike the
 * camelCase ids of the heart chart binding.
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
import com.obvivex.ui.view.AddButtonView;
import com.obvivex.ui.view.ChartView;

public final class LayoutMainChartPressureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSystolic;

  @NonNull
  public final TextView tvDiastolic;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ChartView viewChart;

  @NonNull
  public final LayoutChartMaskBinding viewMask;

  /**
   * Named with a tv prefix but typed AddButtonView, so the add control is not a TextView here.
   */
  @NonNull
  public final AddButtonView tvAdd;

  /**
   * The constructor takes eight positional arguments, four of them TextViews in a row, so the call
   * in bind must keep exactly this order or the fields will point at the wrong views.
   */
  private LayoutMainChartPressureBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMore, @NonNull TextView tvSystolic, @NonNull TextView tvDiastolic, @NonNull TextView tvDate, @NonNull ChartView viewChart, @NonNull LayoutChartMaskBinding viewMask, @NonNull AddButtonView tvAdd) {
    this.rootView = rootView;
    this.tvMore = tvMore;
    this.tvSystolic = tvSystolic;
    this.tvDiastolic = tvDiastolic;
    this.tvDate = tvDate;
    this.viewChart = viewChart;
    this.viewMask = viewMask;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainChartPressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainChartPressureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams at this step; it is attached below only when
    // attachToParent is true and the parent is non-null.
    View root = inflater.inflate(R.layout.layout_main_chart_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainChartPressureBinding bind(@NonNull View rootView) {
    TextView tvMore = rootView.findViewById(R.id.tv_more);
    TextView tvSystolic = rootView.findViewById(R.id.tv_systolic);
    TextView tvDiastolic = rootView.findViewById(R.id.tv_diastolic);
    TextView tvDate = rootView.findViewById(R.id.tv_date);
    ChartView viewChart = rootView.findViewById(R.id.view_chart);
    // The view under view_mask is handed to the nested binding's bind, so the mask's children are
    // looked up from that view.
    LayoutChartMaskBinding viewMask = LayoutChartMaskBinding.bind(rootView.findViewById(R.id.view_mask));
    // findViewById's generic return type lets this assignment compile without a cast; the real
    // view must still be an AddButtonView, or a ClassCastException occurs here.
    AddButtonView tvAdd = rootView.findViewById(R.id.tv_add);
    return new LayoutMainChartPressureBinding((LinearLayout) rootView, tvMore, tvSystolic, tvDiastolic, tvDate, viewChart, viewMask, tvAdd);
  }
}
