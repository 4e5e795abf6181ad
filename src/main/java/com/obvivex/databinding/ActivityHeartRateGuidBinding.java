/*
 * Binds the views of the activity_heart_rate_guid layout, a LinearLayout root holding one btnStart
 * TextView, so callers reach them through typed fields instead of repeated lookups. Callers either
 * inflate a fresh layout, which then goes through bind, or hand an existing root to bind directly.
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

public final class ActivityHeartRateGuidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStart;

  private ActivityHeartRateGuidBinding(@NonNull LinearLayout rootView, TextView btnStart) {
    this.rootView = rootView;
    this.btnStart = btnStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateGuidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateGuidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout's own root;
    // parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_heart_rate_guid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateGuidBinding bind(@NonNull View rootView) {
    TextView btnStart = rootView.findViewById(R.id.btnStart);
    return new ActivityHeartRateGuidBinding((LinearLayout) rootView, btnStart);
  }
}
