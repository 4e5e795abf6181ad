/*
 * Wraps a LinearLayout-rooted layout and keeps the single TextView found by id tvValue; inflate
 * creates the tree and bind performs the one lookup.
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

public final class LayoutStepSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvValue;

  private LayoutStepSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here; the root joins it only through the addView
    // below, when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_step_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepSummaryBinding bind(@NonNull View rootView) {
    // Returns null when no view with this id exists under rootView.
    TextView tvValue = rootView.findViewById(R.id.tvValue);
    // Fails with ClassCastException if rootView is not a LinearLayout.
    return new LayoutStepSummaryBinding((LinearLayout) rootView, tvValue);
  }
}
