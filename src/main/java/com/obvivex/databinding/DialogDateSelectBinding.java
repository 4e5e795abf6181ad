/*
 * Exposes the dialog_date_select layout as a LinearLayout root plus a DateTimePicker from the
 * loper7 date_time_picker library and a TextView tvOk. bind finds both children by id and wraps
 * them; inflate creates the tree from the resource first.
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

public final class DialogDateSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateTimePicker datePicker;

  @NonNull
  public final TextView tvOk;

  private DialogDateSelectBinding(@NonNull LinearLayout rootView, @NonNull DateTimePicker datePicker, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false applies no parent layout params and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateSelectBinding bind(@NonNull View rootView) {
    // The view under R.id.datePicker must be a DateTimePicker, because the generic result of
    // findViewById is cast to the declared variable type here.
    DateTimePicker datePicker = rootView.findViewById(R.id.datePicker);
    TextView tvOk = rootView.findViewById(R.id.tvOk);
    return new DialogDateSelectBinding((LinearLayout) rootView, datePicker, tvOk);
  }
}
