/*
 * Binds the sleep-report layout: two text views under a LinearLayout root. bind finds them by id,
 * and both inflate overloads delegate to it.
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

public final class ActivitySleepReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding holds these text views but sets no text on them.
   */
  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEvents;

  private ActivitySleepReportBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDuration, @NonNull TextView tvEvents) {
    this.rootView = rootView;
    this.tvDuration = tvDuration;
    this.tvEvents = tvEvents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; it becomes the real parent through addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sleep_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepReportBinding bind(@NonNull View rootView) {
    TextView tvDuration = rootView.findViewById(R.id.tvDuration);
    TextView tvEvents = rootView.findViewById(R.id.tvEvents);
    // tvDuration and tvEvents share a type, so their argument order is checked only by their ids.
    return new ActivitySleepReportBinding((LinearLayout) rootView, tvDuration, tvEvents);
  }
}
