/*
 * Binds dialog_exit_app: a LinearLayout root, two TextViews tvCancel and tvExit, and a nested
 * LayoutNative1PlaceholderBinding for the included view under R.id.viewAd. bind builds the nested
 * binding first by passing the found include root to that binding's own bind. It then constructs
 * this object, so the nested binding exists as soon as this one does.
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

public final class DialogExitAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvExit;

  /**
   * Nested binding over the included view with id viewAd; its members come from
   * LayoutNative1PlaceholderBinding, not from this class.
   */
  @NonNull
  public final LayoutNative1PlaceholderBinding viewAd;

  private DialogExitAppBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvExit, @NonNull LayoutNative1PlaceholderBinding viewAd) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvExit = tvExit;
    this.viewAd = viewAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitAppBinding bind(@NonNull View rootView) {
    TextView tvCancel = rootView.findViewById(R.id.tvCancel);
    TextView tvExit = rootView.findViewById(R.id.tvExit);
    LayoutNative1PlaceholderBinding viewAd = LayoutNative1PlaceholderBinding.bind(rootView.findViewById(R.id.viewAd));
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new DialogExitAppBinding((LinearLayout) rootView, tvCancel, tvExit, viewAd);
  }
}
