/*
 * Wraps the activity_pressure_record layout, exposing only its FrameLayout root; bind performs no
 * child lookups and just casts the root.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class ActivityPressureRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityPressureRecordBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPressureRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPressureRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the returned view this layout's root,
    // even when parent is supplied.
    View root = inflater.inflate(R.layout.activity_pressure_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPressureRecordBinding bind(@NonNull View rootView) {
    // A root of any class other than FrameLayout makes this cast throw ClassCastException.
    return new ActivityPressureRecordBinding((FrameLayout) rootView);
  }
}
