/*
 * Binds the activity_blood_glucose_history layout, exposing a status row with its text and a
 * RecyclerView named viewRecent. inflate builds the view tree and defers to bind, which finds the
 * three children by id and wraps them with the LinearLayout root in one object whose fields cannot
 * be reassigned.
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

public final class ActivityBloodGlucoseHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final RecyclerView viewRecent;

  /**
   * Reached only from bind, so callers cannot pair views taken from different trees.
   */
  private ActivityBloodGlucoseHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llStatus, @NonNull TextView tvStatus, @NonNull RecyclerView viewRecent) {
    this.rootView = rootView;
    this.llStatus = llStatus;
    this.tvStatus = tvStatus;
    this.viewRecent = viewRecent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodGlucoseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodGlucoseHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only to obtain layout parameters. Attaching is done by
    // hand below, so the returned root is already inside parent before its children are looked up.
    View root = inflater.inflate(R.layout.activity_blood_glucose_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodGlucoseHistoryBinding bind(@NonNull View rootView) {
    LinearLayout llStatus = rootView.findViewById(R.id.ll_status);
    TextView tvStatus = rootView.findViewById(R.id.tv_status);
    RecyclerView viewRecent = rootView.findViewById(R.id.view_recent);
    return new ActivityBloodGlucoseHistoryBinding((LinearLayout) rootView, llStatus, tvStatus, viewRecent);
  }
}
