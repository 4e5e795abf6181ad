/*
 * Binds the activity_blood_glucose_record layout, which exposes no child views, only its
 * FrameLayout root. Callers still go through inflate or bind and reach the tree through getRoot.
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

public final class ActivityBloodGlucoseRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityBloodGlucoseRecordBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodGlucoseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodGlucoseRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blood_glucose_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodGlucoseRecordBinding bind(@NonNull View rootView) {
    // No lookups happen here; bind only casts. The one requirement is that the view passed in is a
    // FrameLayout, otherwise a ClassCastException is thrown.
    return new ActivityBloodGlucoseRecordBinding((FrameLayout) rootView);
  }
}
