/*
 * Binds a layout rooted in a ConstraintLayout and exposes five of its descendants by id: a plain
 * View, a TextView, a ConstraintLayout Group, a nested ConstraintLayout and a ChartView. Callers
 * get an instance from inflate or bind, and bind is the only place the lookups happen.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;
import com.obvivex.ui.view.ChartView;

public final class LayoutResultRecordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vTop;

  @NonNull
  public final TextView tvMeasure;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so toggling it
   * changes several views at once.
   */
  @NonNull
  public final Group groupNormal;

  @NonNull
  public final ConstraintLayout clChat;

  @NonNull
  public final ChartView chartView;

  private LayoutResultRecordsBinding(@NonNull ConstraintLayout rootView, View vTop, TextView tvMeasure, Group groupNormal, ConstraintLayout clChat, ChartView chartView) {
    this.rootView = rootView;
    this.vTop = vTop;
    this.tvMeasure = tvMeasure;
    this.groupNormal = groupNormal;
    this.clChat = clChat;
    this.chartView = chartView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResultRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with the parent's layout params when parent is non-null, then added only
    // if attachToParent is true. With a true flag and a null parent the add throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_result_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultRecordsBinding bind(@NonNull View rootView) {
    View vTop = rootView.findViewById(R.id.vTop);
    TextView tvMeasure = rootView.findViewById(R.id.tvMeasure);
    Group groupNormal = rootView.findViewById(R.id.groupNormal);
    ConstraintLayout clChat = rootView.findViewById(R.id.clChat);
    ChartView chartView = rootView.findViewById(R.id.chartView);
    // A ClassCastException here means the layout's root element is not a ConstraintLayout.
    return new LayoutResultRecordsBinding((ConstraintLayout) rootView, vTop, tvMeasure, groupNormal, clChat, chartView);
  }
}
