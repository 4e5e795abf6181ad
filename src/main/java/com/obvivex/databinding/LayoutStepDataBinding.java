/*
 * Holds references to five TextViews found by id inside a LinearLayout-rooted layout, so code that
 * fills them in can set text directly. inflate builds the tree and bind collects the views once.
 * getRoot returns the LinearLayout so it can be added to a container.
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

public final class LayoutStepDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDetailStep;

  @NonNull
  public final TextView tvDetailKm;

  @NonNull
  public final TextView tvKmValue;

  @NonNull
  public final TextView tvMileValue;

  @NonNull
  public final TextView tvTimeValue;

  /**
   * Private; bind is the only caller and passes the views in the same order as the field
   * declarations.
   */
  private LayoutStepDataBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDetailStep, @NonNull TextView tvDetailKm, @NonNull TextView tvKmValue, @NonNull TextView tvMileValue, @NonNull TextView tvTimeValue) {
    this.rootView = rootView;
    this.tvDetailStep = tvDetailStep;
    this.tvDetailKm = tvDetailKm;
    this.tvKmValue = tvKmValue;
    this.tvMileValue = tvMileValue;
    this.tvTimeValue = tvTimeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach forced to false, so the add below is the only place where the root
    // joins the parent.
    View root = inflater.inflate(R.layout.layout_step_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepDataBinding bind(@NonNull View rootView) {
    // Each id is looked up from the root rather than from an earlier child, so the order of these
    // lookups does not matter.
    TextView tvDetailStep = rootView.findViewById(R.id.tvDetailStep);
    TextView tvDetailKm = rootView.findViewById(R.id.tvDetailKm);
    TextView tvKmValue = rootView.findViewById(R.id.tvKmValue);
    TextView tvMileValue = rootView.findViewById(R.id.tvMileValue);
    TextView tvTimeValue = rootView.findViewById(R.id.tvTimeValue);
    return new LayoutStepDataBinding((LinearLayout) rootView, tvDetailStep, tvDetailKm, tvKmValue, tvMileValue, tvTimeValue);
  }
}
