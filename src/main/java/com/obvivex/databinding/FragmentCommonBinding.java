/*
 * Binds the fragment_common layout under a FrameLayout root: a SwipeRefreshLayout, a RecyclerView,
 * and two included layouts bound as LayoutCommonNoNetworkBinding and LayoutCommonNoContentBinding.
 * inflate builds the tree and delegates to bind. bind looks up the two plain views, hands each
 * included layout's root view to its own binding's bind, and stores all four with the root in
 * final fields.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class FragmentCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * refreshLayout and recyclerView are found separately by id across the whole tree. The fields do
   * not depend on how the two are nested.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding built from the view with id viewNoNetwork. Its inner views are reached through
   * this object.
   */
  @NonNull
  public final LayoutCommonNoNetworkBinding viewNoNetwork;

  @NonNull
  public final LayoutCommonNoContentBinding viewNoContent;

  private FragmentCommonBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull LayoutCommonNoNetworkBinding viewNoNetwork, @NonNull LayoutCommonNoContentBinding viewNoContent) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.viewNoNetwork = viewNoNetwork;
    this.viewNoContent = viewNoContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calls the inflater without attaching so bind receives the layout's root. A non-null parent is
   * required only when attachToParent is true.
   */
  @NonNull
  public static FragmentCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonBinding bind(@NonNull View rootView) {
    SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    // Each included layout's root is found by id here and then bound by its own class, which
    // treats that view as its root.
    LayoutCommonNoNetworkBinding viewNoNetwork = LayoutCommonNoNetworkBinding.bind(rootView.findViewById(R.id.viewNoNetwork));
    LayoutCommonNoContentBinding viewNoContent = LayoutCommonNoContentBinding.bind(rootView.findViewById(R.id.viewNoContent));
    // Throws ClassCastException if rootView is not a FrameLayout.
    return new FragmentCommonBinding((FrameLayout) rootView, refreshLayout, recyclerView, viewNoNetwork, viewNoContent);
  }
}
