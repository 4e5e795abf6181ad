/*
 * Binds the activity_gender_select layout: a FrameLayout ivAgeBg, a plain View ivGenderSelector,
 * labels for birthday, female, male, OK and skip, and a nested placeholder binding for viewAd.
 * inflate creates the tree, and bind resolves the seven direct children plus the nested binding.
 * It then stores them all with the LinearLayout root through a private constructor.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class ActivityGenderSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a FrameLayout even though the name carries an iv prefix, so it offers container
   * methods and not ImageView ones.
   */
  @NonNull
  public final FrameLayout ivAgeBg;

  /**
   * Only View is promised here, so callers can move or style it but need a cast to use any subtype
   * methods.
   */
  @NonNull
  public final View ivGenderSelector;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final LayoutNative1PlaceholderBinding viewAd;

  private ActivityGenderSelectBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ivAgeBg, @NonNull View ivGenderSelector, @NonNull TextView tvBirthday, @NonNull TextView tvFemale, @NonNull TextView tvMale, @NonNull TextView tvOk, @NonNull TextView tvSkip, @NonNull LayoutNative1PlaceholderBinding viewAd) {
    this.rootView = rootView;
    this.ivAgeBg = ivAgeBg;
    this.ivGenderSelector = ivGenderSelector;
    this.tvBirthday = tvBirthday;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvOk = tvOk;
    this.tvSkip = tvSkip;
    this.viewAd = viewAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenderSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters to the root while attach stays false. Any attach requested
    // is done afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_gender_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenderSelectBinding bind(@NonNull View rootView) {
    FrameLayout ivAgeBg = rootView.findViewById(R.id.ivAgeBg);
    View ivGenderSelector = rootView.findViewById(R.id.ivGenderSelector);
    TextView tvBirthday = rootView.findViewById(R.id.tvBirthday);
    TextView tvFemale = rootView.findViewById(R.id.tvFemale);
    TextView tvMale = rootView.findViewById(R.id.tvMale);
    TextView tvOk = rootView.findViewById(R.id.tvOk);
    TextView tvSkip = rootView.findViewById(R.id.tvSkip);
    // The nested binding is built from the included view's root, found by id here, before the
    // outer object exists.
    LayoutNative1PlaceholderBinding viewAd = LayoutNative1PlaceholderBinding.bind(rootView.findViewById(R.id.viewAd));
    return new ActivityGenderSelectBinding((LinearLayout) rootView, ivAgeBg, ivGenderSelector, tvBirthday, tvFemale, tvMale, tvOk, tvSkip, viewAd);
  }
}
