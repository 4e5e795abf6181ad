/*
 * Gives typed access to the views of the fragment_heart_rate_main layout under a FrameLayout root:
 * a FrameLayout, a MainTopView, a ConstraintLayout, an ImageView, a TextView, a LinearLayout and a
 * RecyclerView. inflate builds the tree and hands its root to bind. bind finds all seven children
 * by id once and passes them to the private constructor, which stores them in final fields with no
 * further state.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;
import com.obvivex.ui.view.MainTopView;

public final class FragmentHeartRateMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout like the root, but a separate view only if the root itself does not carry id
   * topLayout, since findViewById matches the view it is called on too.
   */
  @NonNull
  public final FrameLayout topLayout;

  /**
   * Typed as MainTopView, so the view under id layoutMainTop must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final MainTopView layoutMainTop;

  @NonNull
  public final ConstraintLayout clHeart;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each parameter is assigned to the field of the same name. bind is the only caller and supplies
   * every value from one lookup in the same tree.
   */
  private FragmentHeartRateMainBinding(@NonNull FrameLayout rootView, FrameLayout topLayout, MainTopView layoutMainTop, ConstraintLayout clHeart, ImageView ivScan, TextView tvTip, LinearLayout bottomLayout, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.layoutMainTop = layoutMainTop;
    this.clHeart = clHeart;
    this.ivScan = ivScan;
    this.tvTip = tvTip;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartRateMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartRateMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the FrameLayout root as what bind casts. addView attaches
    // it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_heart_rate_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartRateMainBinding bind(@NonNull View rootView) {
    FrameLayout topLayout = rootView.findViewById(R.id.topLayout);
    MainTopView layoutMainTop = rootView.findViewById(R.id.layoutMainTop);
    ConstraintLayout clHeart = rootView.findViewById(R.id.clHeart);
    ImageView ivScan = rootView.findViewById(R.id.ivScan);
    TextView tvTip = rootView.findViewById(R.id.tvTip);
    LinearLayout bottomLayout = rootView.findViewById(R.id.bottomLayout);
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    // Arguments must follow the constructor's order. Here every child has a distinct type, so a
    // swap would fail to compile.
    return new FragmentHeartRateMainBinding((FrameLayout) rootView, topLayout, layoutMainTop, clHeart, ivScan, tvTip, bottomLayout, recyclerView);
  }
}
