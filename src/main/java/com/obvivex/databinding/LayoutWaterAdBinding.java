/*
 * Binds a LinearLayout-rooted layout whose only exposed part is an included layout. That layout is
 * wrapped in LayoutWaterAdContentBinding, so its ad container is reachable as viewAd.adContainer.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class LayoutWaterAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutWaterAdContentBinding viewAd;

  private LayoutWaterAdBinding(@NonNull LinearLayout rootView, @NonNull LayoutWaterAdContentBinding viewAd) {
    this.rootView = rootView;
    this.viewAd = viewAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaterAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWaterAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root joins the parent only through the addView below.
    View root = inflater.inflate(R.layout.layout_water_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaterAdBinding bind(@NonNull View rootView) {
    // The view with id viewAd is bound by LayoutWaterAdContentBinding.bind, which casts it to
    // LinearLayout and looks up adContainer inside it. The included layout's root must therefore
    // be a LinearLayout.
    LayoutWaterAdContentBinding viewAd = LayoutWaterAdContentBinding.bind(rootView.findViewById(R.id.viewAd));
    return new LayoutWaterAdBinding((LinearLayout) rootView, viewAd);
  }
}
