/*
 * Binds a layout whose root is a LinearLayout and exposes one nested LinearLayout found by the id
 * llTime. inflate inflates the layout and hands the root to bind, which does the lookup.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class LayoutResultMeasureRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTime;

  private LayoutResultMeasureRemindBinding(@NonNull LinearLayout rootView, LinearLayout llTime) {
    this.rootView = rootView;
    this.llTime = llTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResultMeasureRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultMeasureRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; adding is done by hand below, and a true
    // value with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_result_measure_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultMeasureRemindBinding bind(@NonNull View rootView) {
    LinearLayout llTime = rootView.findViewById(R.id.llTime);
    return new LayoutResultMeasureRemindBinding((LinearLayout) rootView, llTime);
  }
}
