/*
 * Wraps one inflated layout tree whose root is a LinearLayout and keeps direct references to one
 * CircleScaleView and seven TextViews found in it by id, so callers can reach them without
 * repeated lookups. Both inflate overloads lead into bind, which does every lookup and then calls
 * the private constructor. getRoot hands back the root so it can be placed in a screen or
 * container.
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
import com.obvivex.ui.view.CircleScaleView;

public final class LayoutResultIndexContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleScaleView circleScale;

  @NonNull
  public final TextView tvHighPercent;

  @NonNull
  public final TextView tvHighCount;

  @NonNull
  public final TextView tvNormalPercent;

  @NonNull
  public final TextView tvNormalCount;

  @NonNull
  public final TextView tvLowPercent;

  @NonNull
  public final TextView tvLowCount;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private so that instances come only from bind, which supplies views it has already looked up;
   * the arguments are stored as given.
   */
  private LayoutResultIndexContentBinding(@NonNull LinearLayout rootView, CircleScaleView circleScale, TextView tvHighPercent, TextView tvHighCount, TextView tvNormalPercent, TextView tvNormalCount, TextView tvLowPercent, TextView tvLowCount, TextView tvTotal) {
    this.rootView = rootView;
    this.circleScale = circleScale;
    this.tvHighPercent = tvHighPercent;
    this.tvHighCount = tvHighCount;
    this.tvNormalPercent = tvNormalPercent;
    this.tvNormalCount = tvNormalCount;
    this.tvLowPercent = tvLowPercent;
    this.tvLowCount = tvLowCount;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResultIndexContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultIndexContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater give the root the parent's
    // layout params without adding it. The add happens in the next step, and only when asked.
    View root = inflater.inflate(R.layout.layout_result_index_content, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultIndexContentBinding bind(@NonNull View rootView) {
    // Each findViewById searches the whole tree under rootView and returns null when the id is
    // absent; the results are passed on unchecked.
    CircleScaleView circleScale = rootView.findViewById(R.id.circleScale);
    TextView tvHighPercent = rootView.findViewById(R.id.tvHighPercent);
    TextView tvHighCount = rootView.findViewById(R.id.tvHighCount);
    TextView tvNormalPercent = rootView.findViewById(R.id.tvNormalPercent);
    TextView tvNormalCount = rootView.findViewById(R.id.tvNormalCount);
    TextView tvLowPercent = rootView.findViewById(R.id.tvLowPercent);
    TextView tvLowCount = rootView.findViewById(R.id.tvLowCount);
    TextView tvTotal = rootView.findViewById(R.id.tvTotal);
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new LayoutResultIndexContentBinding((LinearLayout) rootView, circleScale, tvHighPercent, tvHighCount, tvNormalPercent, tvNormalCount, tvLowPercent, tvLowCount, tvTotal);
  }
}
