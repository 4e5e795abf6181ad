/*
 * Binds a LinearLayout-rooted layout that holds a RelativeLayout under id adContainer.
 * LayoutWaterAdBinding also uses it by calling bind on its included copy of this layout.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class LayoutWaterAdContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The assignment in bind means the view under id adContainer must be a RelativeLayout, or a
   * ClassCastException is thrown.
   */
  @NonNull
  public final RelativeLayout adContainer;

  private LayoutWaterAdContentBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaterAdContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWaterAdContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_water_ad_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaterAdContentBinding bind(@NonNull View rootView) {
    RelativeLayout adContainer = rootView.findViewById(R.id.adContainer);
    // Called either on a freshly inflated root or on the included view passed from
    // LayoutWaterAdBinding; both must be LinearLayouts.
    return new LayoutWaterAdContentBinding((LinearLayout) rootView, adContainer);
  }
}
