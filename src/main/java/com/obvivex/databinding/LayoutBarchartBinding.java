/*
 * Binds the layout_barchart layout: a ConstraintLayout root holding a ChartView, an inner
 * ConstraintLayout and a constraint Group. inflate creates the tree and bind resolves the three
 * children by id. Callers then reach the chart and its overlay parts through the public fields.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;
import com.obvivex.ui.view.ChartView;

public final class LayoutBarchartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChartView chartView;

  @NonNull
  public final ConstraintLayout clLock;

  /**
   * A ConstraintLayout Group has no area of its own, and setting its visibility applies to every
   * view it references.
   */
  @NonNull
  public final Group groupMask;

  private LayoutBarchartBinding(@NonNull ConstraintLayout rootView, @NonNull ChartView chartView, @NonNull ConstraintLayout clLock, @NonNull Group groupMask) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.clLock = clLock;
    this.groupMask = groupMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBarchartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBarchartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_barchart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBarchartBinding bind(@NonNull View rootView) {
    ChartView chartView = rootView.findViewById(R.id.chart_view);
    ConstraintLayout clLock = rootView.findViewById(R.id.cl_lock);
    Group groupMask = rootView.findViewById(R.id.group_mask);
    // This cast throws ClassCastException if the root is not a ConstraintLayout.
    return new LayoutBarchartBinding((ConstraintLayout) rootView, chartView, clLock, groupMask);
  }
}
