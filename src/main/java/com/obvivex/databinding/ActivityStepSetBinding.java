/*
 * Binds the step-goal settings layout: an edit field and a save control under a LinearLayout root.
 * bind finds both by id, and the inflate overloads delegate to it.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class ActivityStepSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Editable text field. The binding does not read, validate or parse its value.
   */
  @NonNull
  public final EditText etGoal;

  /**
   * A TextView; any click handling is attached by the caller, not here.
   */
  @NonNull
  public final TextView tvSave;

  private ActivityStepSetBinding(@NonNull LinearLayout rootView, @NonNull EditText etGoal, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etGoal = etGoal;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; attaching happens below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_step_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepSetBinding bind(@NonNull View rootView) {
    EditText etGoal = rootView.findViewById(R.id.etGoal);
    TextView tvSave = rootView.findViewById(R.id.tvSave);
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new ActivityStepSetBinding((LinearLayout) rootView, etGoal, tvSave);
  }
}
