/*
 * Binds the activity_function_select layout: a title, three views named ivPressure, ivHeart and
 * ivSugar, a skip label, and a nested placeholder binding for viewAd. bind performs all the
 * lookups inline as constructor arguments. Each generic findViewById takes its type from the
 * matching constructor parameter.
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

public final class ActivityFunctionSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final TextView tvTitle;
  /**
   * Kept as a plain View, so image-specific calls need a cast. The same applies to ivHeart and
   * ivSugar.
   */
  public final View ivPressure;
  public final View ivHeart;
  public final View ivSugar;
  public final TextView tvSkip;
  public final LayoutNative1PlaceholderBinding viewAd;

  private ActivityFunctionSelectBinding(@NonNull LinearLayout rootView, TextView tvTitle, View ivPressure, View ivHeart, View ivSugar, TextView tvSkip, LayoutNative1PlaceholderBinding viewAd) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivPressure = ivPressure;
    this.ivHeart = ivHeart;
    this.ivSugar = ivSugar;
    this.tvSkip = tvSkip;
    this.viewAd = viewAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunctionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunctionSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_function_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFunctionSelectBinding bind(@NonNull View rootView) {
    // Argument order decides which lookup fills which field. The first and fifth results are
    // checked against TextView when passed, while the three View results accept any view type. The
    // root cast requires a LinearLayout.
    return new ActivityFunctionSelectBinding((LinearLayout) rootView, rootView.findViewById(R.id.tvTitle),
        rootView.findViewById(R.id.ivPressure), rootView.findViewById(R.id.ivHeart), rootView.findViewById(R.id.ivSugar),
        rootView.findViewById(R.id.tvSkip), LayoutNative1PlaceholderBinding.bind(rootView.findViewById(R.id.viewAd)));
  }
}
