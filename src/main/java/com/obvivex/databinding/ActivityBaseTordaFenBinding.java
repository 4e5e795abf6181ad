/*
 * Binds the activity_base_torda_fen layout, whose FrameLayout root holds a SwipeBackLayout, time
 * and date labels and a FrameLayout named flyContent. Callers get an instance from inflate or
 * bind. bind resolves all four children by id before building the object, so the fields never
 * change afterwards.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;
import com.obvivex.ui.widget.SwipeBackLayout;

public final class ActivityBaseTordaFenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final FrameLayout flyContent;

  private ActivityBaseTordaFenBinding(@NonNull FrameLayout rootView, SwipeBackLayout swipeBackLayout, TextView tvTime, TextView tvDate, FrameLayout flyContent) {
    this.rootView = rootView;
    this.swipeBackLayout = swipeBackLayout;
    this.tvTime = tvTime;
    this.tvDate = tvDate;
    this.flyContent = flyContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseTordaFenBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form inflates with no parent and no attachment. The root therefore takes no layout
    // parameters from a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTordaFenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_torda_fen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTordaFenBinding bind(@NonNull View rootView) {
    SwipeBackLayout swipeBackLayout = rootView.findViewById(R.id.swipeBackLayout);
    TextView tvTime = rootView.findViewById(R.id.tvTime);
    TextView tvDate = rootView.findViewById(R.id.tvDate);
    FrameLayout flyContent = rootView.findViewById(R.id.flyContent);
    // The cast requires the layout's top element to be a FrameLayout. Any other root type throws
    // ClassCastException here.
    return new ActivityBaseTordaFenBinding((FrameLayout) rootView, swipeBackLayout, tvTime, tvDate, flyContent);
  }
}
