/*
 * Wraps the view inflated from layout_finish_ad_placeholder, whose root is a LinearLayout, in a
 * ViewBinding that keeps only that root. Both inflate overloads end in bind, which casts the root
 * and stores it, and getRoot returns that same view.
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

public final class LayoutFinishAdPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutFinishAdPlaceholderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFinishAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFinishAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater while its attach flag stays false, so the root gets
    // LayoutParams from that parent but is not added to it yet; the parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_finish_ad_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFinishAdPlaceholderBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view is not a LinearLayout.
    return new LayoutFinishAdPlaceholderBinding((LinearLayout) rootView);
  }
}
