/*
 * Holds typed references to the activity_heart_rate_history layout: a LinearLayout root with a
 * status row (llStatus, tvStatus) and the rvRecords list. inflate builds the view tree and passes
 * its root to bind, which looks up each child by id once and stores it in a final field for the
 * binding's lifetime.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class ActivityHeartRateHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final RecyclerView rvRecords;

  private ActivityHeartRateHistoryBinding(@NonNull LinearLayout rootView, LinearLayout llStatus, TextView tvStatus, RecyclerView rvRecords) {
    this.rootView = rootView;
    this.llStatus = llStatus;
    this.tvStatus = tvStatus;
    this.rvRecords = rvRecords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_heart_rate_history, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateHistoryBinding bind(@NonNull View rootView) {
    LinearLayout llStatus = rootView.findViewById(R.id.llStatus);
    TextView tvStatus = rootView.findViewById(R.id.tvStatus);
    RecyclerView rvRecords = rootView.findViewById(R.id.rvRecords);
    // The cast assumes the layout's root element is a LinearLayout; any other root type makes bind
    // throw ClassCastException.
    return new ActivityHeartRateHistoryBinding((LinearLayout) rootView, llStatus, tvStatus, rvRecords);
  }
}
