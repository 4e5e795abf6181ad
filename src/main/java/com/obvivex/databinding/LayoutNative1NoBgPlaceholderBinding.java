/*
 * Binds layout_native_1_no_bg_placeholder: a FrameLayout root holding a background view, a
 * LinearLayout content area, a RelativeLayout ad area and a nested ad placeholder. bind resolves
 * all four by id in one pass. The placeholder is wrapped by LayoutAdPlaceholderBinding.bind, so
 * its inner views come through that second binding. Both inflate overloads end in bind.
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

public final class LayoutNative1NoBgPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so only View methods such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View viewBg;

  /**
   * Named with a cl prefix but declared as a LinearLayout.
   */
  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final LayoutAdPlaceholderBinding placeholderAd;

  /**
   * The argument order must match the call in bind; viewBg, clContent and rlAd are different
   * types, so a swap among them would fail to compile, but the order is still fixed.
   */
  private LayoutNative1NoBgPlaceholderBinding(@NonNull FrameLayout rootView, @NonNull View viewBg, @NonNull LinearLayout clContent, @NonNull RelativeLayout rlAd, @NonNull LayoutAdPlaceholderBinding placeholderAd) {
    this.rootView = rootView;
    this.viewBg = viewBg;
    this.clContent = clContent;
    this.rlAd = rlAd;
    this.placeholderAd = placeholderAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNative1NoBgPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNative1NoBgPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends LayoutParams; it gets the view only when attachToParent is true, and that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_native_1_no_bg_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNative1NoBgPlaceholderBinding bind(@NonNull View rootView) {
    View viewBg = rootView.findViewById(R.id.viewBg);
    LinearLayout clContent = rootView.findViewById(R.id.clContent);
    RelativeLayout rlAd = rootView.findViewById(R.id.rlAd);
    // The placeholderAd view is bound as its own layout, so its children are reached through that
    // nested binding.
    LayoutAdPlaceholderBinding placeholderAd = LayoutAdPlaceholderBinding.bind(rootView.findViewById(R.id.placeholderAd));
    // The root must be a FrameLayout here, not the LinearLayout or RelativeLayout used by the
    // other placeholder bindings.
    return new LayoutNative1NoBgPlaceholderBinding((FrameLayout) rootView, viewBg, clContent, rlAd, placeholderAd);
  }
}
