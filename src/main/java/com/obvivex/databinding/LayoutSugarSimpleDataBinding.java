/*
 * Binds a LinearLayout-rooted layout and exposes two ImageViews and three TextViews. The ids use
 * underscores (iv_left, tv_value and so on) while the fields use camel case. Renaming a view
 * therefore means changing the id both in the layout and in the lookups in bind.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class LayoutSugarSimpleDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  /**
   * Called only from bind, with the five views in declaration order.
   */
  private LayoutSugarSimpleDataBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull TextView tvLabel, @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvLabel = tvLabel;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSugarSimpleDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSugarSimpleDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent, when present, still lends its layout params to the
    // root.
    View root = inflater.inflate(R.layout.layout_sugar_simple_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSugarSimpleDataBinding bind(@NonNull View rootView) {
    // Each lookup uses the underscore id from the layout and returns null if that id is missing
    // under rootView.
    ImageView ivLeft = rootView.findViewById(R.id.iv_left);
    ImageView ivRight = rootView.findViewById(R.id.iv_right);
    TextView tvLabel = rootView.findViewById(R.id.tv_label);
    TextView tvUnit = rootView.findViewById(R.id.tv_unit);
    TextView tvValue = rootView.findViewById(R.id.tv_value);
    // A ClassCastException here means the layout root is not a LinearLayout.
    return new LayoutSugarSimpleDataBinding((LinearLayout) rootView, ivLeft, ivRight, tvLabel, tvUnit, tvValue);
  }
}
