/*
 * Binds layout_heart_rate_status, a LinearLayout root with an llStatus container and a tvStatus
 * text view. Both inflate overloads end in bind, which does the id lookups once and keeps the
 * results in fields.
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

public final class LayoutHeartRateStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStatus;

  @Nullable
  public final TextView tvStatus;

  private LayoutHeartRateStatusBinding(@NonNull LinearLayout rootView, LinearLayout llStatus, TextView tvStatus) {
    this.rootView = rootView;
    this.llStatus = llStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeartRateStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeartRateStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is attached after inflation; the parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.layout_heart_rate_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeartRateStatusBinding bind(@NonNull View rootView) {
    LinearLayout llStatus = rootView.findViewById(R.id.llStatus);
    // A null result here is stored as is in the @Nullable tvStatus field.
    TextView tvStatus = rootView.findViewById(R.id.tvStatus);
    // This cast throws ClassCastException if rootView is not a LinearLayout.
    return new LayoutHeartRateStatusBinding((LinearLayout) rootView, llStatus, tvStatus);
  }
}
