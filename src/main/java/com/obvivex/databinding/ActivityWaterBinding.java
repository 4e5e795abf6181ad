/*
 * Wraps the activity_water view tree, whose root is a LinearLayout, in typed fields: seven
 * TextViews, a plain View and two nested bindings for included sub-layouts. bind resolves every
 * view by id in one pass. For the two includes, it finds the included root by id and delegates to
 * that layout's own bind, so both nested binding objects exist before this one is constructed.
 * inflate only creates the tree and forwards to bind.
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

public final class ActivityWaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvWaterAmount;

  /**
   * Typed as View rather than a widget subclass, so any view type under id viewWater satisfies the
   * lookup.
   */
  @NonNull
  public final View viewWater;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvDrink;

  /**
   * Nested binding for the view found under R.id.layoutNotice; its own fields come from
   * LayoutWaterNoticeBinding.bind, not from this class.
   */
  @NonNull
  public final LayoutWaterNoticeBinding layoutNotice;

  @NonNull
  public final LayoutWaterAdBinding layoutAd;

  private ActivityWaterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBack, @NonNull TextView tvTitle, @NonNull TextView tvSetting, @NonNull TextView tvProgress, @NonNull TextView tvWaterAmount, @NonNull View viewWater, @NonNull TextView tvStatus, @NonNull TextView tvDrink, @NonNull LayoutWaterNoticeBinding layoutNotice, @NonNull LayoutWaterAdBinding layoutAd) {
    this.rootView = rootView;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.tvSetting = tvSetting;
    this.tvProgress = tvProgress;
    this.tvWaterAmount = tvWaterAmount;
    this.viewWater = viewWater;
    this.tvStatus = tvStatus;
    this.tvDrink = tvDrink;
    this.layoutNotice = layoutNotice;
    this.layoutAd = layoutAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterBinding bind(@NonNull View rootView) {
    TextView tvBack = rootView.findViewById(R.id.tvBack);
    TextView tvTitle = rootView.findViewById(R.id.tvTitle);
    TextView tvSetting = rootView.findViewById(R.id.tvSetting);
    TextView tvProgress = rootView.findViewById(R.id.tvProgress);
    TextView tvWaterAmount = rootView.findViewById(R.id.tvWaterAmount);
    View viewWater = rootView.findViewById(R.id.viewWater);
    TextView tvStatus = rootView.findViewById(R.id.tvStatus);
    TextView tvDrink = rootView.findViewById(R.id.tvDrink);
    // The included layout is first located by the include's id and then passed to the nested bind.
    // That id must therefore resolve to the included root for the nested lookups to find their
    // views.
    LayoutWaterNoticeBinding layoutNotice = LayoutWaterNoticeBinding.bind(rootView.findViewById(R.id.layoutNotice));
    LayoutWaterAdBinding layoutAd = LayoutWaterAdBinding.bind(rootView.findViewById(R.id.layoutAd));
    return new ActivityWaterBinding((LinearLayout) rootView, tvBack, tvTitle, tvSetting, tvProgress, tvWaterAmount, viewWater, tvStatus, tvDrink, layoutNotice, layoutAd);
  }
}
