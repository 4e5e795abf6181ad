/*
 * Binds the activity_blood_glucose_record_details layout: a banner container, an EditText for the
 * glucose value, a MeasureAttrView, separate mg and mmol unit labels, and a save label. The two
 * inflate overloads inflate the layout and hand the root to bind. bind resolves the six children
 * by id and stores them with the LinearLayout root through a private constructor, so each field
 * refers to a view inside the tree returned by getRoot.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;
import com.obvivex.ui.view.MeasureAttrView;

public final class ActivityBloodGlucoseRecordDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAd;

  @NonNull
  public final EditText etBloodGlucoseValue;

  @NonNull
  public final MeasureAttrView measureAttrView;

  @NonNull
  public final TextView tvBloodGlucoseUnitMg;

  @NonNull
  public final TextView tvBloodGlucoseUnitMmol;

  @NonNull
  public final TextView tvSave;

  private ActivityBloodGlucoseRecordDetailsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerAd, @NonNull EditText etBloodGlucoseValue, @NonNull MeasureAttrView measureAttrView, @NonNull TextView tvBloodGlucoseUnitMg, @NonNull TextView tvBloodGlucoseUnitMmol, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.etBloodGlucoseValue = etBloodGlucoseValue;
    this.measureAttrView = measureAttrView;
    this.tvBloodGlucoseUnitMg = tvBloodGlucoseUnitMg;
    this.tvBloodGlucoseUnitMmol = tvBloodGlucoseUnitMmol;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBloodGlucoseRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout parameters on the XML root are not applied until the
    // caller places the root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBloodGlucoseRecordDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_blood_glucose_record_details, parent, false);
    // If attachToParent is true while parent is null, addView fails with a NullPointerException,
    // so a parent must be supplied whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBloodGlucoseRecordDetailsBinding bind(@NonNull View rootView) {
    FrameLayout bannerAd = rootView.findViewById(R.id.banner_ad);
    EditText etBloodGlucoseValue = rootView.findViewById(R.id.et_blood_glucose_value);
    MeasureAttrView measureAttrView = rootView.findViewById(R.id.measure_attr_view);
    TextView tvBloodGlucoseUnitMg = rootView.findViewById(R.id.tv_blood_glucose_unit_mg);
    TextView tvBloodGlucoseUnitMmol = rootView.findViewById(R.id.tv_blood_glucose_unit_mmol);
    TextView tvSave = rootView.findViewById(R.id.tv_save);
    // The top element must be a LinearLayout for this cast to succeed. The arguments follow the
    // constructor's parameter order exactly.
    return new ActivityBloodGlucoseRecordDetailsBinding((LinearLayout) rootView, bannerAd, etBloodGlucoseValue, measureAttrView, tvBloodGlucoseUnitMg, tvBloodGlucoseUnitMmol, tvSave);
  }
}
