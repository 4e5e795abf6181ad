/*
 * Binds the activity_finish_water layout: a close label and a nested LayoutFinishAdBinding built
 * from the included view with id layoutAd. Both inflate overloads lead to bind, which resolves
 * these two and keeps them with the LinearLayout root.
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

public final class ActivityFinishWaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClose;

  /**
   * Holds a nested binding, so the included layout's views are reached through it and not through
   * fields of this class.
   */
  @NonNull
  public final LayoutFinishAdBinding layoutAd;

  private ActivityFinishWaterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClose, @NonNull LayoutFinishAdBinding layoutAd) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.layoutAd = layoutAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishWaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_finish_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishWaterBinding bind(@NonNull View rootView) {
    TextView tvClose = rootView.findViewById(R.id.tvClose);
    // The lookup finds the included layout's root by id, and the nested bind then resolves that
    // layout's own children beneath it.
    LayoutFinishAdBinding layoutAd = LayoutFinishAdBinding.bind(rootView.findViewById(R.id.layoutAd));
    return new ActivityFinishWaterBinding((LinearLayout) rootView, tvClose, layoutAd);
  }
}
