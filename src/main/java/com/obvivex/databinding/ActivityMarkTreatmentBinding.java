/*
 * Binds the activity_mark_treatment layout, a LinearLayout root with a close ImageView, a
 * treatment TextView, an rvMedication list and a btnMark TextView. Both inflate overloads end in
 * bind, which resolves the four children by id from the root and stores them in final public
 * fields; the root itself stays private and is read through getRoot.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class ActivityMarkTreatmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTreatment;

  @NonNull
  public final RecyclerView rvMedication;

  @NonNull
  public final TextView btnMark;

  private ActivityMarkTreatmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTreatment, @NonNull RecyclerView rvMedication, @NonNull TextView btnMark) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTreatment = tvTreatment;
    this.rvMedication = rvMedication;
    this.btnMark = btnMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarkTreatmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the view gets no parent layout parameters and is not
    // attached anywhere; the caller is left to attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarkTreatmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attaching is done by addView below so the method's
    // return value stays this layout's root.
    View root = inflater.inflate(R.layout.activity_mark_treatment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarkTreatmentBinding bind(@NonNull View rootView) {
    ImageView ivClose = rootView.findViewById(R.id.ivClose);
    TextView tvTreatment = rootView.findViewById(R.id.tvTreatment);
    RecyclerView rvMedication = rootView.findViewById(R.id.rvMedication);
    TextView btnMark = rootView.findViewById(R.id.btnMark);
    return new ActivityMarkTreatmentBinding((LinearLayout) rootView, ivClose, tvTreatment, rvMedication, btnMark);
  }
}
