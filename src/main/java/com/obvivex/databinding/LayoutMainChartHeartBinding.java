/*
 * Binds layout_main_chart_heart: a LinearLayout root with two text views, a ChartView and a nested
 * mask layout. In bind the nested part is not kept as a raw view; the view found under viewMask is
 * passed to LayoutChartMaskBinding.bind, so callers reach the mask's children through a second
 * binding object. All inflation paths end in that bind.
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

public final class LayoutMainChartHeartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final ChartView viewChart;

  @NonNull
  public final TextView tvAdd;

  /**
   * Holds a binding object rather than a View, so the mask's own root and children are reached
   * through its members.
   */
  @NonNull
  public final LayoutChartMaskBinding viewMask;

  private LayoutMainChartHeartBinding(@NonNull LinearLayout rootView, TextView tvMore, ChartView viewChart, TextView tvAdd, LayoutChartMaskBinding viewMask) {
    this.rootView = rootView;
    this.tvMore = tvMore;
    this.viewChart = viewChart;
    this.tvAdd = tvAdd;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainChartHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainChartHeartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation and only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_main_chart_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainChartHeartBinding bind(@NonNull View rootView) {
    TextView tvMore = rootView.findViewById(R.id.tvMore);
    ChartView viewChart = rootView.findViewById(R.id.viewChart);
    TextView tvAdd = rootView.findViewById(R.id.tvAdd);
    // The nested bind runs on whatever findViewById returns for viewMask, so that id must exist
    // inside this layout.
    LayoutChartMaskBinding viewMask = LayoutChartMaskBinding.bind(rootView.findViewById(R.id.viewMask));
    // The root must be a LinearLayout; any other type throws ClassCastException here.
    return new LayoutMainChartHeartBinding((LinearLayout) rootView, tvMore, viewChart, tvAdd, viewMask);
  }
}
