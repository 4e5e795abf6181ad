/*
 * Binds layout_result_index: a ConstraintLayout root with a mask Group, a view-chart text, a lock
 * container and a nested content layout. Both inflate overloads end in bind, which resolves each
 * id once. The content part is wrapped by LayoutResultIndexContentBinding.bind rather than kept as
 * a raw view, so its children come through a second binding.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class LayoutResultIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so hiding it
   * hides the whole mask at once.
   */
  @NonNull
  public final Group groupMask;

  @NonNull
  public final TextView tvViewChart;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout, found by the clLock id.
   */
  @NonNull
  public final ConstraintLayout clLock;

  /**
   * A nested binding; the content's own views are reached through its members.
   */
  @NonNull
  public final LayoutResultIndexContentBinding viewContent;

  private LayoutResultIndexBinding(@NonNull ConstraintLayout rootView, Group groupMask, TextView tvViewChart, ConstraintLayout clLock, LayoutResultIndexContentBinding viewContent) {
    this.rootView = rootView;
    this.groupMask = groupMask;
    this.tvViewChart = tvViewChart;
    this.clLock = clLock;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResultIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_result_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultIndexBinding bind(@NonNull View rootView) {
    Group groupMask = rootView.findViewById(R.id.groupMask);
    TextView tvViewChart = rootView.findViewById(R.id.tvViewChart);
    ConstraintLayout clLock = rootView.findViewById(R.id.clLock);
    // The viewContent view is handed to the nested bind, so that id must exist inside this layout.
    LayoutResultIndexContentBinding viewContent = LayoutResultIndexContentBinding.bind(rootView.findViewById(R.id.viewContent));
    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new LayoutResultIndexBinding((ConstraintLayout) rootView, groupMask, tvViewChart, clLock, viewContent);
  }
}
