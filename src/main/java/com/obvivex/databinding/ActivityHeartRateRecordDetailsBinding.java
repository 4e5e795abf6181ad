/*
 * Gives typed access to the activity_heart_rate_record_details layout: a LinearLayout root with a
 * bpm text, a MeasureAttrView, a save text and two FrameLayout ad slots. inflate creates the tree
 * and delegates to bind, which resolves all five children by id in one pass and passes them to the
 * private constructor, so an instance is only obtained through these factories.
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
import com.obvivex.ui.view.MeasureAttrView;

public final class ActivityHeartRateRecordDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final MeasureAttrView measureAttrView;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout bannerAd;

  private ActivityHeartRateRecordDetailsBinding(@NonNull LinearLayout rootView, TextView tvBpm, MeasureAttrView measureAttrView, TextView tvSave, FrameLayout adContainer, FrameLayout bannerAd) {
    this.rootView = rootView;
    this.tvBpm = tvBpm;
    this.measureAttrView = measureAttrView;
    this.tvSave = tvSave;
    this.adContainer = adContainer;
    this.bannerAd = bannerAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateRecordDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_heart_rate_record_details, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateRecordDetailsBinding bind(@NonNull View rootView) {
    TextView tvBpm = rootView.findViewById(R.id.tvBpm);
    // findViewById is generic, so the result is cast to MeasureAttrView at assignment; a view of
    // another class under this id throws ClassCastException here.
    MeasureAttrView measureAttrView = rootView.findViewById(R.id.measureAttrView);
    TextView tvSave = rootView.findViewById(R.id.tvSave);
    FrameLayout adContainer = rootView.findViewById(R.id.adContainer);
    FrameLayout bannerAd = rootView.findViewById(R.id.bannerAd);
    return new ActivityHeartRateRecordDetailsBinding((LinearLayout) rootView, tvBpm, measureAttrView, tvSave, adContainer, bannerAd);
  }
}
