/*
 * Binds the layout_chart_mask layout: a FrameLayout root holding a single ImageView. inflate
 * creates the view and bind finds that image by id, so callers reach it through lockView.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class LayoutChartMaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView lockView;

  private LayoutChartMaskBinding(@NonNull FrameLayout rootView, @NonNull ImageView lockView) {
    this.rootView = rootView;
    this.lockView = lockView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChartMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChartMaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is manual, so a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_chart_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChartMaskBinding bind(@NonNull View rootView) {
    // The only lookup in this binding; an absent id leaves lockView null.
    ImageView lockView = rootView.findViewById(R.id.lock_view);
    // A root that is not a FrameLayout makes this cast throw ClassCastException.
    return new LayoutChartMaskBinding((FrameLayout) rootView, lockView);
  }
}
