/*
 * Binds the layout_base_toolbar layout, a LinearLayout root with one ImageView found by id. The
 * constructor also stores the root a second time under llRight, so the binding exposes the same
 * view under two names.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class LayoutBaseToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * llRight is not looked up by id. The constructor assigns it the root, so llRight and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final ImageView ivRightMenu;

  private LayoutBaseToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRightMenu) {
    this.rootView = rootView;
    this.llRight = rootView;
    this.ivRightMenu = ivRightMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBaseToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_base_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBaseToolbarBinding bind(@NonNull View rootView) {
    ImageView ivRightMenu = rootView.findViewById(R.id.ivRightMenu);
    // The root must be a LinearLayout, because it is stored both as the root and as llRight.
    return new LayoutBaseToolbarBinding((LinearLayout) rootView, ivRightMenu);
  }
}
