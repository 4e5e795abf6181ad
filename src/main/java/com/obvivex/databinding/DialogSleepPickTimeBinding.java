/*
 * Gives typed access to the views of the dialog_sleep_pick_time layout: a close text, a
 * DateTimePicker, a LinearLayout, a SwitchCompat and a continue text. inflate builds the tree from
 * that layout and passes its root to bind. bind resolves the five children by id and stores them
 * with the root in final fields; nothing else is kept.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;
import com.loper7.date_time_picker.DateTimePicker;

public final class DialogSleepPickTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final DateTimePicker dateTimePicker;

  @NonNull
  public final LinearLayout llSwitch;

  /**
   * switchView and llSwitch are looked up independently by id across the whole tree. Their
   * bindings therefore do not depend on how the two are nested in the layout.
   */
  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView btnContinue;

  private DialogSleepPickTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose, @NonNull DateTimePicker dateTimePicker, @NonNull LinearLayout llSwitch, @NonNull SwitchCompat switchView, @NonNull TextView btnContinue) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.dateTimePicker = dateTimePicker;
    this.llSwitch = llSwitch;
    this.switchView = switchView;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSleepPickTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so the returned view is the layout's own top view. When
   * attachToParent is true it is added with addView afterwards, which needs a non-null parent.
   */
  @NonNull
  public static DialogSleepPickTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sleep_pick_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSleepPickTimeBinding bind(@NonNull View rootView) {
    TextView btnClose = rootView.findViewById(R.id.btnClose);
    DateTimePicker dateTimePicker = rootView.findViewById(R.id.dateTimePicker);
    LinearLayout llSwitch = rootView.findViewById(R.id.llSwitch);
    SwitchCompat switchView = rootView.findViewById(R.id.switchView);
    TextView btnContinue = rootView.findViewById(R.id.btnContinue);
    // Throws ClassCastException if bind is handed a view that is not a LinearLayout, for example a
    // parent instead of the inflated root.
    return new DialogSleepPickTimeBinding((LinearLayout) rootView, btnClose, dateTimePicker, llSwitch, switchView, btnContinue);
  }
}
