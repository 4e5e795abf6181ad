/*
 * Binds the layout_ad_placeholder layout, which exposes no child views and holds only its root
 * View.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class LayoutAdPlaceholderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutAdPlaceholderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is manual. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_ad_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdPlaceholderBinding bind(@NonNull View rootView) {
    // The cast is from View to View, so it always succeeds and bind accepts a root of any type.
    return new LayoutAdPlaceholderBinding((View) rootView);
  }
}
