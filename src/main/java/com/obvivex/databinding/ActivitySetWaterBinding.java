/*
 * Binds the water-settings layout: a back control, a cups editor made of a minus control, an edit
 * field and a plus control, cancel and save actions, a value label, a TuneWheel and a list of
 * times. Callers inflate through either inflate method or pass an existing tree to bind. bind
 * resolves every child by id before building the instance, so all fields are set once and never
 * change. The binding only exposes the views; it reads no values and registers no listeners.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;
import com.obvivex.ui.view.TuneWheel;

public final class ActivitySetWaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivBack;

  /**
   * A TextView, not an ImageView, despite the prefix; both cup-step controls are TextViews.
   */
  @NonNull
  public final TextView ivCupsReduce;

  /**
   * Editable text field. The binding neither reads nor parses its content.
   */
  @NonNull
  public final EditText etCups;

  @NonNull
  public final TextView ivCupsAdd;

  @NonNull
  public final TextView tvCancelCups;

  @NonNull
  public final TextView tvSaveCups;

  @NonNull
  public final TextView tvWaterValue;

  /**
   * A TuneWheel found by id like the platform views. The binding calls nothing on it.
   */
  @NonNull
  public final TuneWheel tuneWheel;

  @NonNull
  public final RecyclerView rvTimes;

  private ActivitySetWaterBinding(@NonNull LinearLayout rootView, @NonNull TextView ivBack, @NonNull TextView ivCupsReduce, @NonNull EditText etCups, @NonNull TextView ivCupsAdd, @NonNull TextView tvCancelCups, @NonNull TextView tvSaveCups, @NonNull TextView tvWaterValue, @NonNull TuneWheel tuneWheel, @NonNull RecyclerView rvTimes) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCupsReduce = ivCupsReduce;
    this.etCups = etCups;
    this.ivCupsAdd = ivCupsAdd;
    this.tvCancelCups = tvCancelCups;
    this.tvSaveCups = tvSaveCups;
    this.tvWaterValue = tvWaterValue;
    this.tuneWheel = tuneWheel;
    this.rvTimes = rvTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetWaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the optional addView below decides placement.
    View root = inflater.inflate(R.layout.activity_set_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetWaterBinding bind(@NonNull View rootView) {
    TextView ivBack = rootView.findViewById(R.id.ivBack);
    TextView ivCupsReduce = rootView.findViewById(R.id.ivCupsReduce);
    EditText etCups = rootView.findViewById(R.id.etCups);
    TextView ivCupsAdd = rootView.findViewById(R.id.ivCupsAdd);
    TextView tvCancelCups = rootView.findViewById(R.id.tvCancelCups);
    TextView tvSaveCups = rootView.findViewById(R.id.tvSaveCups);
    TextView tvWaterValue = rootView.findViewById(R.id.tvWaterValue);
    // A generic findViewById assigned to the TuneWheel type; a view of another class under this id
    // throws ClassCastException.
    TuneWheel tuneWheel = rootView.findViewById(R.id.tuneWheel);
    RecyclerView rvTimes = rootView.findViewById(R.id.rvTimes);
    // The argument order must match the constructor. Seven of the views are TextViews, so a swap
    // among them compiles silently.
    return new ActivitySetWaterBinding((LinearLayout) rootView, ivBack, ivCupsReduce, etCups, ivCupsAdd, tvCancelCups, tvSaveCups, tvWaterValue, tuneWheel, rvTimes);
  }
}
