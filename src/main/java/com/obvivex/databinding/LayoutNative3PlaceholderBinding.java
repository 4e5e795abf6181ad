/*
 * Binds layout_native_3_placeholder: a RelativeLayout root with a nested ad placeholder and an
 * rl_ad container. Unlike the native-1 and native-3-2 bindings, the placeholder field and its id
 * are both named placeholder, not placeholderAd. All inflation goes through bind.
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

public final class LayoutNative3PlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Named placeholder, so code written for the other ad bindings' placeholderAd field does not
   * compile against this class.
   */
  @NonNull
  public final LayoutAdPlaceholderBinding placeholder;

  @NonNull
  public final RelativeLayout rlAd;

  private LayoutNative3PlaceholderBinding(@NonNull RelativeLayout rootView, @NonNull LayoutAdPlaceholderBinding placeholder, @NonNull RelativeLayout rlAd) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.rlAd = rlAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNative3PlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNative3PlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a non-null parent must be supplied for the addView step.
    View root = inflater.inflate(R.layout.layout_native_3_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNative3PlaceholderBinding bind(@NonNull View rootView) {
    // The id looked up is placeholder, matching the field name.
    LayoutAdPlaceholderBinding placeholder = LayoutAdPlaceholderBinding.bind(rootView.findViewById(R.id.placeholder));
    RelativeLayout rlAd = rootView.findViewById(R.id.rl_ad);
    // Any root that is not a RelativeLayout makes this cast throw.
    return new LayoutNative3PlaceholderBinding((RelativeLayout) rootView, placeholder, rlAd);
  }
}
