/*
 * Binds layout_native_3_2_placeholder: a RelativeLayout root with a nested ad placeholder and an
 * rl_ad container. The fields and lookup steps match the native-1 placeholder binding, but a
 * different layout is inflated. Both inflate overloads end in bind.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class LayoutNative32PlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Exposes the placeholder as its own binding, so its children are reached through its members.
   */
  @NonNull
  public final LayoutAdPlaceholderBinding placeholderAd;

  @NonNull
  public final RelativeLayout rlAd;

  private LayoutNative32PlaceholderBinding(@NonNull RelativeLayout rootView, @NonNull LayoutAdPlaceholderBinding placeholderAd, @NonNull RelativeLayout rlAd) {
    this.rootView = rootView;
    this.placeholderAd = placeholderAd;
    this.rlAd = rlAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNative32PlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNative32PlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends LayoutParams but receives the view only through the addView step below, and
    // only with a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_3_2_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNative32PlaceholderBinding bind(@NonNull View rootView) {
    // The found view goes straight into the nested bind, so the placeholderAd id must exist in
    // this layout.
    LayoutAdPlaceholderBinding placeholderAd = LayoutAdPlaceholderBinding.bind(rootView.findViewById(R.id.placeholderAd));
    RelativeLayout rlAd = rootView.findViewById(R.id.rl_ad);
    // This cast needs the root to be a RelativeLayout.
    return new LayoutNative32PlaceholderBinding((RelativeLayout) rootView, placeholderAd, rlAd);
  }
}
