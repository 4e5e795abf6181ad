/*
 * Binds the sleep-FAQ-detail layout: an included no-network block, a swipe-to-refresh container
 * with a content list, a frame layout and a second list. bind wraps the include in
 * LayoutCommonNoNetworkBinding first, then looks up the remaining views by id and builds the
 * instance. The inflate overloads only create the tree and optionally attach it, then delegate to
 * bind.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class ActivitySleepFaqDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutCommonNoNetworkBinding viewNoNetwork;

  /**
   * A SwipeRefreshLayout. The binding only holds it; refresh callbacks and the spinner state are
   * set by whoever uses the binding.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * One of two RecyclerViews held here. rvFaq has the same type, so the two are told apart only by
   * their ids.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RecyclerView rvFaq;

  private ActivitySleepFaqDetailBinding(@NonNull LinearLayout rootView, @NonNull LayoutCommonNoNetworkBinding viewNoNetwork, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvContent, @NonNull FrameLayout contentLayout, @NonNull RecyclerView rvFaq) {
    this.rootView = rootView;
    this.viewNoNetwork = viewNoNetwork;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.contentLayout = contentLayout;
    this.rvFaq = rvFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepFaqDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepFaqDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sleep_faq_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepFaqDetailBinding bind(@NonNull View rootView) {
    // The nested binding receives the subtree found under the include id, not the root, so its own
    // lookups stay within the included block.
    LayoutCommonNoNetworkBinding viewNoNetwork = LayoutCommonNoNetworkBinding.bind(rootView.findViewById(R.id.viewNoNetwork));
    SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
    RecyclerView rvContent = rootView.findViewById(R.id.rvContent);
    FrameLayout contentLayout = rootView.findViewById(R.id.contentLayout);
    RecyclerView rvFaq = rootView.findViewById(R.id.rvFaq);
    // rvContent and rvFaq share a type, so swapping them here would compile and give each field
    // the other list.
    return new ActivitySleepFaqDetailBinding((LinearLayout) rootView, viewNoNetwork, refreshLayout, rvContent, contentLayout, rvFaq);
  }
}
