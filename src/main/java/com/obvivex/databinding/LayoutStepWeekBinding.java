/*
 * Wraps a LinearLayout-rooted layout and exposes the RecyclerView under id rvWeek. bind does the
 * one lookup, and inflate passes it the freshly inflated root.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class LayoutStepWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView is kept; any other views in the layout must be reached through getRoot.
   */
  @NonNull
  public final RecyclerView rvWeek;

  private LayoutStepWeekBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvWeek) {
    this.rootView = rootView;
    this.rvWeek = rvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent makes the addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_step_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepWeekBinding bind(@NonNull View rootView) {
    RecyclerView rvWeek = rootView.findViewById(R.id.rvWeek);
    // The root is cast to LinearLayout, which throws ClassCastException for any other root type.
    return new LayoutStepWeekBinding((LinearLayout) rootView, rvWeek);
  }
}
