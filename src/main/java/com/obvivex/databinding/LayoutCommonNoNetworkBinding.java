/*
 * Binds the layout_common_no_network layout, which has no child fields. inflate creates the view
 * and bind wraps the root, exposing it both through getRoot and through a public field.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

/** The "no network" notice; its callers read the root as the field rootView. */
public final class LayoutCommonNoNetworkBinding implements ViewBinding {
  /**
   * This field is final and is the same object that getRoot returns.
   */
  @NonNull
  public final View rootView;

  private LayoutCommonNoNetworkBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonNoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_common_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonNoNetworkBinding bind(@NonNull View rootView) {
    // No cast is applied, so bind accepts a root view of any type.
    return new LayoutCommonNoNetworkBinding(rootView);
  }
}
