/*
 * Exposes the views of activity_main: a RelativeLayout root with a bottomBar LinearLayout, an
 * flContent FrameLayout and an indicator View. A caller creates it with inflate, or with bind on
 * an already inflated root, and then reads the final fields, which are fixed at construction.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Typed as plain View, so no cast to a narrower widget class is applied at lookup.
   */
  @NonNull
  public final View indicator;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomBar, @NonNull FrameLayout flContent, @NonNull View indicator) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.flContent = flContent;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // addView on parent requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    LinearLayout bottomBar = rootView.findViewById(R.id.bottomBar);
    FrameLayout flContent = rootView.findViewById(R.id.flContent);
    View indicator = rootView.findViewById(R.id.indicator);
    // The root is cast to RelativeLayout; a root of any other class makes bind throw
    // ClassCastException.
    return new ActivityMainBinding((RelativeLayout) rootView, bottomBar, flContent, indicator);
  }
}
