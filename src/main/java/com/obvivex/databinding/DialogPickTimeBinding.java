/*
 * Gives typed access to the dialog_pick_time layout: a LinearLayout root, a DateTimePicker with id
 * datePicker, and TextViews tvOk and tvDelete. bind resolves the three children and constructs the
 * binding. inflate inflates the resource first and optionally attaches the result to a parent
 * before binding.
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
import com.loper7.date_time_picker.DateTimePicker;

public final class DialogPickTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Picker widget from the date_time_picker library; the binding only stores the reference and
   * sets no range or initial value on it.
   */
  @NonNull
  public final DateTimePicker datePicker;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvDelete;

  private DialogPickTimeBinding(@NonNull LinearLayout rootView, @NonNull DateTimePicker datePicker, @NonNull TextView tvOk, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.tvOk = tvOk;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, this returns the layout's root rather than the parent, and
    // that returned view is what bind receives.
    View root = inflater.inflate(R.layout.dialog_pick_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickTimeBinding bind(@NonNull View rootView) {
    DateTimePicker datePicker = rootView.findViewById(R.id.datePicker);
    TextView tvOk = rootView.findViewById(R.id.tvOk);
    TextView tvDelete = rootView.findViewById(R.id.tvDelete);
    return new DialogPickTimeBinding((LinearLayout) rootView, datePicker, tvOk, tvDelete);
  }
}
