/*
 * Binds the sleep-home layout: two text views at the top, two linear containers and a report text
 * view. bind looks each up by id and stores them with the LinearLayout root. Both inflate
 * overloads route through bind, so every instance is built the same way.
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

public final class ActivitySleepHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvPlayer;

  /**
   * A LinearLayout container. The binding gives access to it but does not populate it.
   */
  @NonNull
  public final LinearLayout llCategories;

  /**
   * A second container of the same type, told apart from llCategories only by id.
   */
  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final TextView tvReport;

  private ActivitySleepHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSleepTime, @NonNull TextView tvPlayer, @NonNull LinearLayout llCategories, @NonNull LinearLayout llFaq, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.tvSleepTime = tvSleepTime;
    this.tvPlayer = tvPlayer;
    this.llCategories = llCategories;
    this.llFaq = llFaq;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent null, as in the one-argument inflate, the inflated root gets no parent-specific
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_sleep_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepHomeBinding bind(@NonNull View rootView) {
    TextView tvSleepTime = rootView.findViewById(R.id.tvSleepTime);
    TextView tvPlayer = rootView.findViewById(R.id.tvPlayer);
    LinearLayout llCategories = rootView.findViewById(R.id.llCategories);
    LinearLayout llFaq = rootView.findViewById(R.id.llFaq);
    TextView tvReport = rootView.findViewById(R.id.tvReport);
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new ActivitySleepHomeBinding((LinearLayout) rootView, tvSleepTime, tvPlayer, llCategories, llFaq, tvReport);
  }
}
