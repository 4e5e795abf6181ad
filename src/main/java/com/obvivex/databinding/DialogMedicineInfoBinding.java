/*
 * Holds the views of the dialog_medicine_info layout: a LinearLayout root and seven TextViews
 * found by id. bind resolves all seven with findViewById and passes them positionally to the
 * private constructor, whose parameter order matches the order of the lookups. inflate is the
 * entry point when the tree does not exist yet.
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

public final class DialogMedicineInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvOnce;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  private DialogMedicineInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvAll, @NonNull TextView tvOnce, @NonNull TextView tvUnit, @NonNull TextView tvCancel, @NonNull TextView tvDelete, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvAll = tvAll;
    this.tvOnce = tvOnce;
    this.tvUnit = tvUnit;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedicineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedicineInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards gives the same tree as
    // attaching during inflation. The difference is that inflate then returns the layout's own
    // root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.dialog_medicine_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedicineInfoBinding bind(@NonNull View rootView) {
    TextView tvName = rootView.findViewById(R.id.tvName);
    TextView tvAll = rootView.findViewById(R.id.tvAll);
    TextView tvOnce = rootView.findViewById(R.id.tvOnce);
    TextView tvUnit = rootView.findViewById(R.id.tvUnit);
    TextView tvCancel = rootView.findViewById(R.id.tvCancel);
    TextView tvDelete = rootView.findViewById(R.id.tvDelete);
    TextView tvEdit = rootView.findViewById(R.id.tvEdit);
    // All seven TextViews are passed positionally and share one type, so swapping two arguments
    // here would compile but bind the wrong views.
    return new DialogMedicineInfoBinding((LinearLayout) rootView, tvName, tvAll, tvOnce, tvUnit, tvCancel, tvDelete, tvEdit);
  }
}
