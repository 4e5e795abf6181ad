/*
 * Wraps a LinearLayout-rooted layout and keeps the TextView found by id tvOpen; bind performs the
 * lookup, and both inflate overloads end there.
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

public final class LayoutWaterNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOpen;

  private LayoutWaterNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaterNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWaterNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it supplies layout params; the root is added to it only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_water_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaterNoticeBinding bind(@NonNull View rootView) {
    // Returns null if the layout has no view with id tvOpen.
    TextView tvOpen = rootView.findViewById(R.id.tvOpen);
    return new LayoutWaterNoticeBinding((LinearLayout) rootView, tvOpen);
  }
}
