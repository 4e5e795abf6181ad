/*
 * Binds the item_result_measure_remind layout, a LinearLayout root with a plain View and a
 * TextView. inflate produces the views and bind resolves the two children by id into final fields
 * for the caller to fill.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class ItemResultMeasureRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View labelView;

  @NonNull
  public final TextView tvTime;

  private ItemResultMeasureRemindBinding(@NonNull LinearLayout rootView, View labelView, TextView tvTime) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResultMeasureRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultMeasureRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent affects only layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_result_measure_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultMeasureRemindBinding bind(@NonNull View rootView) {
    // labelView is stored as a plain View, so only View methods apply without a cast.
    View labelView = rootView.findViewById(R.id.labelView);
    TextView tvTime = rootView.findViewById(R.id.tvTime);
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemResultMeasureRemindBinding((LinearLayout) rootView, labelView, tvTime);
  }
}
