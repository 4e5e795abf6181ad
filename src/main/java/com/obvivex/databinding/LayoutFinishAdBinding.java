/*
 * Binds the layout_finish_ad layout: a LinearLayout root with an included placeholder section and
 * a RelativeLayout. bind wraps the include in its nested binding and finds the RelativeLayout by
 * id, so callers get both from one object.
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

public final class LayoutFinishAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The included placeholder is reached through its own binding rather than as direct child
   * fields.
   */
  @NonNull
  public final LayoutFinishAdPlaceholderBinding placeholderAd;

  @NonNull
  public final RelativeLayout adContainer;

  private LayoutFinishAdBinding(@NonNull LinearLayout rootView, @NonNull LayoutFinishAdPlaceholderBinding placeholderAd, @NonNull RelativeLayout adContainer) {
    this.rootView = rootView;
    this.placeholderAd = placeholderAd;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFinishAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFinishAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent affects layout params only. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_finish_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFinishAdBinding bind(@NonNull View rootView) {
    // The include's root view is found by id and passed to the nested binding's bind, which
    // resolves its own children.
    LayoutFinishAdPlaceholderBinding placeholderAd = LayoutFinishAdPlaceholderBinding.bind(rootView.findViewById(R.id.placeholderAd));
    RelativeLayout adContainer = rootView.findViewById(R.id.adContainer);
    // This cast throws ClassCastException unless the root is a LinearLayout.
    return new LayoutFinishAdBinding((LinearLayout) rootView, placeholderAd, adContainer);
  }
}
