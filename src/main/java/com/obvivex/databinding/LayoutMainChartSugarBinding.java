/*
 * Binds layout_main_chart_sugar: a LinearLayout root with add and more text views, a ChartView and
 * a nested chart mask binding. Both inflate overloads end in bind, which resolves each id once and
 * keeps the results in final fields. The mask is exposed as a LayoutChartMaskBinding so its
 * children are reachable without further lookups.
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

public final class LayoutMainChartSugarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final ChartView viewChart;

  @NonNull
  public final LayoutChartMaskBinding viewMask;

  /**
   * tvAdd and tvMore share a type and sit next to each other in the argument list, so swapping
   * them in bind would compile but mix up the two views.
   */
  private LayoutMainChartSugarBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdd, @NonNull TextView tvMore, @NonNull ChartView viewChart, @NonNull LayoutChartMaskBinding viewMask) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
    this.tvMore = tvMore;
    this.viewChart = viewChart;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainChartSugarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainChartSugarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the view is added through parent.addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_main_chart_sugar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainChartSugarBinding bind(@NonNull View rootView) {
    // Ids use the snake_case style, matching the pressure chart binding rather than the heart one.
    TextView tvAdd = rootView.findViewById(R.id.tv_add);
    TextView tvMore = rootView.findViewById(R.id.tv_more);
    ChartView viewChart = rootView.findViewById(R.id.view_chart);
    // The mask view is bound as its own layout, so its children are reached through viewMask's
    // members.
    LayoutChartMaskBinding viewMask = LayoutChartMaskBinding.bind(rootView.findViewById(R.id.view_mask));
    // This cast throws if the root is not a LinearLayout.
    return new LayoutMainChartSugarBinding((LinearLayout) rootView, tvAdd, tvMore, viewChart, viewMask);
  }
}
