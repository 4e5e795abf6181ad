/*
 * Binds the activity_create_treatment layout and exposes fifteen child views. They are a
 * LinearLayout named llScroll, back, delete and save labels, a name EditText, start and end time
 * labels, LinearLayouts named btnStartTime and btnFrequency, a frequency label, two RecyclerViews
 * named rvMedicine and rvTime each with an add label, and a banner container. inflate builds the
 * tree, and bind looks up every child by id and then passes them to the private constructor in one
 * fixed order.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class ActivityCreateTreatmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llScroll;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final EditText etName;

  /**
   * Typed as a LinearLayout rather than a TextView, so code that uses it has only View and
   * LinearLayout methods available. The same holds for btnFrequency.
   */
  @NonNull
  public final LinearLayout btnStartTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final LinearLayout btnFrequency;

  @NonNull
  public final TextView frequencyText;

  @NonNull
  public final RecyclerView rvMedicine;

  @NonNull
  public final TextView btnAddMedicine;

  @NonNull
  public final RecyclerView rvTime;

  @NonNull
  public final TextView btnAddTime;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FrameLayout bannerAd;

  /**
   * Takes sixteen views by position. Several share the TextView type, so a swapped argument in
   * bind would still compile and would pair fields with the wrong views.
   */
  private ActivityCreateTreatmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llScroll, @NonNull TextView btnBack, @NonNull EditText etName, @NonNull LinearLayout btnStartTime, @NonNull TextView tvStartTime, @NonNull TextView tvEndTime, @NonNull LinearLayout btnFrequency, @NonNull TextView frequencyText, @NonNull RecyclerView rvMedicine, @NonNull TextView btnAddMedicine, @NonNull RecyclerView rvTime, @NonNull TextView btnAddTime, @NonNull TextView btnDelete, @NonNull TextView btnSave, @NonNull FrameLayout bannerAd) {
    this.rootView = rootView;
    this.llScroll = llScroll;
    this.btnBack = btnBack;
    this.etName = etName;
    this.btnStartTime = btnStartTime;
    this.tvStartTime = tvStartTime;
    this.tvEndTime = tvEndTime;
    this.btnFrequency = btnFrequency;
    this.frequencyText = frequencyText;
    this.rvMedicine = rvMedicine;
    this.btnAddMedicine = btnAddMedicine;
    this.rvTime = rvTime;
    this.btnAddTime = btnAddTime;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.bannerAd = bannerAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTreatmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to inflate only so the root's layout parameters are generated from it. With
    // attach set to false the inflater leaves the root detached, and the next lines attach it when
    // asked.
    View root = inflater.inflate(R.layout.activity_create_treatment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTreatmentBinding bind(@NonNull View rootView) {
    // The ids here are camel case and match the field names one to one. A renamed id has to be
    // changed both in the layout and in these lookups.
    LinearLayout llScroll = rootView.findViewById(R.id.llScroll);
    TextView btnBack = rootView.findViewById(R.id.btnBack);
    EditText etName = rootView.findViewById(R.id.etName);
    LinearLayout btnStartTime = rootView.findViewById(R.id.btnStartTime);
    TextView tvStartTime = rootView.findViewById(R.id.tvStartTime);
    TextView tvEndTime = rootView.findViewById(R.id.tvEndTime);
    LinearLayout btnFrequency = rootView.findViewById(R.id.btnFrequency);
    TextView frequencyText = rootView.findViewById(R.id.frequencyText);
    RecyclerView rvMedicine = rootView.findViewById(R.id.rvMedicine);
    TextView btnAddMedicine = rootView.findViewById(R.id.btnAddMedicine);
    RecyclerView rvTime = rootView.findViewById(R.id.rvTime);
    TextView btnAddTime = rootView.findViewById(R.id.btnAddTime);
    TextView btnDelete = rootView.findViewById(R.id.btnDelete);
    TextView btnSave = rootView.findViewById(R.id.btnSave);
    FrameLayout bannerAd = rootView.findViewById(R.id.bannerAd);
    // Arguments must stay in the constructor's order, and the root cast requires a LinearLayout
    // top element.
    return new ActivityCreateTreatmentBinding((LinearLayout) rootView, llScroll, btnBack, etName, btnStartTime, tvStartTime, tvEndTime, btnFrequency, frequencyText, rvMedicine, btnAddMedicine, rvTime, btnAddTime, btnDelete, btnSave, bannerAd);
  }
}
