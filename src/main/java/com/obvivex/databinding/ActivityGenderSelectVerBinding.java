/*
 * Binds the activity_gender_select_ver layout. Unlike the other bindings here, its constructor
 * does the lookups itself, and bind only casts the root and calls the constructor. The constructor
 * fills twelve view fields and a nested placeholder binding from that one tree. rootLayout and
 * rootView refer to the same LinearLayout.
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

public final class ActivityGenderSelectVerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Aliases rootView, so it is the same LinearLayout that getRoot returns and not a separate
   * child.
   */
  public final LinearLayout rootLayout;
  public final View ivIndicator;
  public final View ivMaleBg;
  public final View ivFemaleBg;
  public final View ivOtherBg;
  public final TextView tvMale;
  public final TextView tvFemale;
  public final TextView tvOther;
  public final View ivAgeBg;
  public final TextView tvDate;
  public final TextView tvOk;
  public final TextView tvSkip;
  public final LayoutNative1PlaceholderBinding viewAd;

  /**
   * Each lookup runs on the root passed in, so the constructor must receive the inflated tree.
   * Given a LinearLayout without these ids, the view fields would be left null.
   */
  private ActivityGenderSelectVerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.ivIndicator = rootView.findViewById(R.id.ivIndicator);
    this.ivMaleBg = rootView.findViewById(R.id.ivMaleBg);
    this.ivFemaleBg = rootView.findViewById(R.id.ivFemaleBg);
    this.ivOtherBg = rootView.findViewById(R.id.ivOtherBg);
    this.tvMale = rootView.findViewById(R.id.tvMale);
    this.tvFemale = rootView.findViewById(R.id.tvFemale);
    this.tvOther = rootView.findViewById(R.id.tvOther);
    this.ivAgeBg = rootView.findViewById(R.id.ivAgeBg);
    this.tvDate = rootView.findViewById(R.id.tvDate);
    this.tvOk = rootView.findViewById(R.id.tvOk);
    this.tvSkip = rootView.findViewById(R.id.tvSkip);
    // The nested binding is created last, from the included layout's root found under this tree.
    this.viewAd = LayoutNative1PlaceholderBinding.bind(rootView.findViewById(R.id.viewAd));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenderSelectVerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenderSelectVerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gender_select_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenderSelectVerBinding bind(@NonNull View rootView) {
    return new ActivityGenderSelectVerBinding((LinearLayout) rootView);
  }
}
