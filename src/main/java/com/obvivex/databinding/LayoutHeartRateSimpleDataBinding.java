/*
 * Binds layout_heart_rate_simple_data: a LinearLayout root holding two ImageViews and two
 * TextViews. Both inflate paths end in bind, which looks up each child once by id and stores it in
 * a public final field. Callers then reach the children through these fields instead of searching
 * the tree again.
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

public final class LayoutHeartRateSimpleDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final ImageView ivRight;

  /**
   * The arguments are positional, and tvTitle and tvValue share a type, so swapping them would
   * still compile but bind the wrong views.
   */
  private LayoutHeartRateSimpleDataBinding(@NonNull LinearLayout rootView, ImageView ivLeft, TextView tvTitle, TextView tvValue, ImageView ivRight) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
    this.ivRight = ivRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeartRateSimpleDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeartRateSimpleDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only lends LayoutParams to the root; it is added to the parent by the step
    // below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_heart_rate_simple_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeartRateSimpleDataBinding bind(@NonNull View rootView) {
    // findViewById searches the root and all its descendants, and it returns null for an id absent
    // from the inflated layout.
    ImageView ivLeft = rootView.findViewById(R.id.ivLeft);
    TextView tvTitle = rootView.findViewById(R.id.tvTitle);
    TextView tvValue = rootView.findViewById(R.id.tvValue);
    ImageView ivRight = rootView.findViewById(R.id.ivRight);
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new LayoutHeartRateSimpleDataBinding((LinearLayout) rootView, ivLeft, tvTitle, tvValue, ivRight);
  }
}
