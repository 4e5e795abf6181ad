/*
 * Exposes five TextViews from a LinearLayout-rooted layout; bind finds them by id once and keeps
 * them as final fields. inflate creates the views from the layout resource and passes the root to
 * bind. A caller that already has an inflated tree can call bind directly with its root.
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

public final class LayoutStepInsightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHighestSteps;

  @NonNull
  public final TextView tvHighestDate;

  @NonNull
  public final TextView tvLowestSteps;

  @NonNull
  public final TextView tvLowestDate;

  @NonNull
  public final TextView tvAverageSteps;

  /**
   * Stores the views as passed; nothing here checks them for null.
   */
  private LayoutStepInsightBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHighestSteps, @NonNull TextView tvHighestDate, @NonNull TextView tvLowestSteps, @NonNull TextView tvLowestDate, @NonNull TextView tvAverageSteps) {
    this.rootView = rootView;
    this.tvHighestSteps = tvHighestSteps;
    this.tvHighestDate = tvHighestDate;
    this.tvLowestSteps = tvLowestSteps;
    this.tvLowestDate = tvLowestDate;
    this.tvAverageSteps = tvAverageSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepInsightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the attach branch below never runs for this overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepInsightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_step_insight, parent, false);
    // Reached only when attachToParent is true; parent must then be non-null or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepInsightBinding bind(@NonNull View rootView) {
    TextView tvHighestSteps = rootView.findViewById(R.id.tvHighestSteps);
    TextView tvHighestDate = rootView.findViewById(R.id.tvHighestDate);
    TextView tvLowestSteps = rootView.findViewById(R.id.tvLowestSteps);
    TextView tvLowestDate = rootView.findViewById(R.id.tvLowestDate);
    TextView tvAverageSteps = rootView.findViewById(R.id.tvAverageSteps);
    // The root must be a LinearLayout or this cast throws ClassCastException.
    return new LayoutStepInsightBinding((LinearLayout) rootView, tvHighestSteps, tvHighestDate, tvLowestSteps, tvLowestDate, tvAverageSteps);
  }
}
