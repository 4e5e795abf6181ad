/*
 * Binds the sugar-unit-select layout: two LinearLayout choices, a LinearLayout looked up as
 * llRoot, several unit labels, an indicator view, a next action and an included placeholder. bind
 * looks up the plain views by id, wraps the include in LayoutNative1PlaceholderBinding, and then
 * builds the instance. Both inflate overloads end in bind. The binding holds the views but sets no
 * selection state; highlighting either choice is up to the caller.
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

public final class ActivitySugarUnitSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout, not an image, despite the prefix, and the same holds for ivMm.
   */
  @NonNull
  public final LinearLayout ivMg;

  @NonNull
  public final LinearLayout ivMm;

  /**
   * Found by id like the other children. If the root itself carries this id, findViewById matches
   * the root, and llRoot and rootView are the same object.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView sugarUnitMgdlTv;

  @NonNull
  public final TextView sugarUnitMmolTv;

  @NonNull
  public final TextView tvNext;

  /**
   * A plain View, so only View-level properties such as visibility and background can be changed
   * through it.
   */
  @NonNull
  public final View unitMgdlIndicatorView;

  @NonNull
  public final TextView unitMgdlTv;

  @NonNull
  public final TextView unitMmolTv;

  /**
   * Nested binding for an included layout, built from the include's subtree in bind.
   */
  @NonNull
  public final LayoutNative1PlaceholderBinding viewAd;

  private ActivitySugarUnitSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ivMg, @NonNull LinearLayout ivMm, @NonNull LinearLayout llRoot, @NonNull TextView sugarUnitMgdlTv, @NonNull TextView sugarUnitMmolTv, @NonNull TextView tvNext, @NonNull View unitMgdlIndicatorView, @NonNull TextView unitMgdlTv, @NonNull TextView unitMmolTv, @NonNull LayoutNative1PlaceholderBinding viewAd) {
    this.rootView = rootView;
    this.ivMg = ivMg;
    this.ivMm = ivMm;
    this.llRoot = llRoot;
    this.sugarUnitMgdlTv = sugarUnitMgdlTv;
    this.sugarUnitMmolTv = sugarUnitMmolTv;
    this.tvNext = tvNext;
    this.unitMgdlIndicatorView = unitMgdlIndicatorView;
    this.unitMgdlTv = unitMgdlTv;
    this.unitMmolTv = unitMmolTv;
    this.viewAd = viewAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySugarUnitSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySugarUnitSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sugar_unit_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySugarUnitSelectBinding bind(@NonNull View rootView) {
    LinearLayout ivMg = rootView.findViewById(R.id.ivMg);
    LinearLayout ivMm = rootView.findViewById(R.id.ivMm);
    LinearLayout llRoot = rootView.findViewById(R.id.llRoot);
    TextView sugarUnitMgdlTv = rootView.findViewById(R.id.sugarUnitMgdlTv);
    TextView sugarUnitMmolTv = rootView.findViewById(R.id.sugarUnitMmolTv);
    TextView tvNext = rootView.findViewById(R.id.tvNext);
    // Declared as View, so any view class under this id is accepted without a cast failure.
    View unitMgdlIndicatorView = rootView.findViewById(R.id.unitMgdlIndicatorView);
    TextView unitMgdlTv = rootView.findViewById(R.id.unitMgdlTv);
    TextView unitMmolTv = rootView.findViewById(R.id.unitMmolTv);
    // The include root is found by id and wrapped. Its inner views are then reached through
    // viewAd, not through fields here.
    LayoutNative1PlaceholderBinding viewAd = LayoutNative1PlaceholderBinding.bind(rootView.findViewById(R.id.viewAd));
    // Eleven arguments in constructor order. Five are TextViews and three LinearLayouts, so swaps
    // within either group compile and bind the wrong views.
    return new ActivitySugarUnitSelectBinding((LinearLayout) rootView, ivMg, ivMm, llRoot, sugarUnitMgdlTv, sugarUnitMmolTv, tvNext, unitMgdlIndicatorView, unitMgdlTv, unitMmolTv, viewAd);
  }
}
