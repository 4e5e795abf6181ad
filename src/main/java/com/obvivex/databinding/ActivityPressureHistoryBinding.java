/*
 * Binds the activity_pressure_history layout, a FrameLayout root with one RecyclerView exposed as
 * viewRecent. Callers obtain it through inflate or bind and then read the list through the final
 * field.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class ActivityPressureHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView viewRecent;

  private ActivityPressureHistoryBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView viewRecent) {
    this.rootView = rootView;
    this.viewRecent = viewRecent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPressureHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPressureHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the return value is this layout's own root.
    View root = inflater.inflate(R.layout.activity_pressure_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPressureHistoryBinding bind(@NonNull View rootView) {
    // The layout id is view_recent with an underscore, while the field is camel-cased viewRecent;
    // renaming the id in the layout requires changing this lookup.
    RecyclerView viewRecent = rootView.findViewById(R.id.view_recent);
    return new ActivityPressureHistoryBinding((FrameLayout) rootView, viewRecent);
  }
}
