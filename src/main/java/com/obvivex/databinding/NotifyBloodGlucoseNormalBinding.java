/*
 * Binds a LinearLayout-rooted layout and exposes four TextViews and an ImageView by id. inflate
 * builds the tree and bind gathers the five views into final fields. getRoot returns the
 * LinearLayout so callers can place or show the whole layout.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class NotifyBloodGlucoseNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvMeasureTime;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private; bind is the only caller and passes the views in declaration order.
   */
  private NotifyBloodGlucoseNormalBinding(@NonNull LinearLayout rootView, TextView tvLevel, TextView tvValue, TextView tvUnit, TextView tvMeasureTime, ImageView ivClose) {
    this.rootView = rootView;
    this.tvLevel = tvLevel;
    this.tvValue = tvValue;
    this.tvUnit = tvUnit;
    this.tvMeasureTime = tvMeasureTime;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyBloodGlucoseNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyBloodGlucoseNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; the root is attached by hand below, and a true flag with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.notify_blood_glucose_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyBloodGlucoseNormalBinding bind(@NonNull View rootView) {
    // The lookups start at rootView and cover all its descendants; an id absent from the layout
    // gives null.
    TextView tvLevel = rootView.findViewById(R.id.tvLevel);
    TextView tvValue = rootView.findViewById(R.id.tvValue);
    TextView tvUnit = rootView.findViewById(R.id.tvUnit);
    TextView tvMeasureTime = rootView.findViewById(R.id.tvMeasureTime);
    ImageView ivClose = rootView.findViewById(R.id.ivClose);
    // A ClassCastException here means the inflated root is not a LinearLayout.
    return new NotifyBloodGlucoseNormalBinding((LinearLayout) rootView, tvLevel, tvValue, tvUnit, tvMeasureTime, ivClose);
  }
}
