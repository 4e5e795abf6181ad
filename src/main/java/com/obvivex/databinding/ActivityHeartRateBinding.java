/*
 * Binds the activity_heart_rate layout, exposing a RoundProgressView named roundProgress and two
 * labels, tvBpm and tvTip, under a LinearLayout root. inflate builds the tree, and bind resolves
 * the three children by id and hands them to the private constructor in declaration order.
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
import com.obvivex.ui.view.RoundProgressView;

public final class ActivityHeartRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundProgressView roundProgress;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvTip;

  private ActivityHeartRateBinding(@NonNull LinearLayout rootView, RoundProgressView roundProgress, TextView tvBpm, TextView tvTip) {
    this.rootView = rootView;
    this.roundProgress = roundProgress;
    this.tvBpm = tvBpm;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateBinding bind(@NonNull View rootView) {
    // The assignment checks the found view against RoundProgressView. A view of a different type
    // with this id throws ClassCastException, while a missing id gives null.
    RoundProgressView roundProgress = rootView.findViewById(R.id.roundProgress);
    TextView tvBpm = rootView.findViewById(R.id.tvBpm);
    TextView tvTip = rootView.findViewById(R.id.tvTip);
    return new ActivityHeartRateBinding((LinearLayout) rootView, roundProgress, tvBpm, tvTip);
  }
}
