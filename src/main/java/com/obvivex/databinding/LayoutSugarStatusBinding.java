/*
 * Binds a LinearLayout-rooted layout and keeps a nested LinearLayout and a TextView found by the
 * underscore ids ll_status and tv_status. inflate creates the tree and passes its root to bind.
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

public final class LayoutSugarStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id in bind, separately from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvStatus;

  private LayoutSugarStatusBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llStatus, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.llStatus = llStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSugarStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSugarStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching is left to the check below, which throws
    // NullPointerException for a true flag with a null parent.
    View root = inflater.inflate(R.layout.layout_sugar_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSugarStatusBinding bind(@NonNull View rootView) {
    LinearLayout llStatus = rootView.findViewById(R.id.ll_status);
    TextView tvStatus = rootView.findViewById(R.id.tv_status);
    // Throws ClassCastException if the root is not a LinearLayout.
    return new LayoutSugarStatusBinding((LinearLayout) rootView, llStatus, tvStatus);
  }
}
