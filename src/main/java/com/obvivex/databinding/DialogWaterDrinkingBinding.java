/*
 * Binds the dialog_water_drinking layout, which has a LottieAnimationView and an included
 * placeholder layout under a LinearLayout root. The placeholder is not exposed as a plain view but
 * as its own LayoutNative1PlaceholderBinding, so its children are reached through viewAd's fields.
 * inflate builds the tree, and bind resolves both parts once.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.appsinnova.android.bloodsugardiary.R;

public final class DialogWaterDrinkingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * A nested binding rather than a view. It is built in bind from the view that has id viewAd.
   */
  @NonNull
  public final LayoutNative1PlaceholderBinding viewAd;

  private DialogWaterDrinkingBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lottieView, @NonNull LayoutNative1PlaceholderBinding viewAd) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.viewAd = viewAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaterDrinkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaterDrinkingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards only when attachToParent is true, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_water_drinking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaterDrinkingBinding bind(@NonNull View rootView) {
    LottieAnimationView lottieView = rootView.findViewById(R.id.lottieView);
    // The view found under id viewAd is handed to LayoutNative1PlaceholderBinding.bind, which
    // treats it as the root of that binding. The id must therefore sit on the view that binding
    // expects as its root.
    LayoutNative1PlaceholderBinding viewAd = LayoutNative1PlaceholderBinding.bind(rootView.findViewById(R.id.viewAd));
    return new DialogWaterDrinkingBinding((LinearLayout) rootView, lottieView, viewAd);
  }
}
