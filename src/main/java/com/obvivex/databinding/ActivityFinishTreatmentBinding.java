/*
 * Binds the activity_finish_treatment layout, holding a close image and a nested
 * LayoutNative1PlaceholderBinding for the included view with id viewAd. bind finds the close
 * image, binds the nested layout from its own root, and stores both with the LinearLayout root.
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

public final class ActivityFinishTreatmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * This is a binding, not a view, so the included layout's children are reached through this
   * object.
   */
  @NonNull
  public final LayoutNative1PlaceholderBinding viewAd;

  private ActivityFinishTreatmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull LayoutNative1PlaceholderBinding viewAd) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.viewAd = viewAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishTreatmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_finish_treatment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishTreatmentBinding bind(@NonNull View rootView) {
    ImageView ivClose = rootView.findViewById(R.id.ivClose);
    // The included layout's root is found by id in this tree and then handed to the nested class's
    // bind, so that class looks up its views within that subtree.
    LayoutNative1PlaceholderBinding viewAd = LayoutNative1PlaceholderBinding.bind(rootView.findViewById(R.id.viewAd));
    return new ActivityFinishTreatmentBinding((LinearLayout) rootView, ivClose, viewAd);
  }
}
