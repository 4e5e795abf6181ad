/*
 * Binds the layout_empty_medication_reminder layout: a LinearLayout root with a TextView and an
 * included section held in a nested binding. inflate creates the tree and bind resolves the
 * TextView directly, while it hands the include to the nested binding's own bind.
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

public final class LayoutEmptyMedicationReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCreate;

  /**
   * The included section is kept as its own binding, so its children are reached through viewAd.
   */
  @NonNull
  public final LayoutNative1PlaceholderBinding viewAd;

  private LayoutEmptyMedicationReminderBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCreate, @NonNull LayoutNative1PlaceholderBinding viewAd) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.viewAd = viewAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyMedicationReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyMedicationReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_empty_medication_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyMedicationReminderBinding bind(@NonNull View rootView) {
    TextView btnCreate = rootView.findViewById(R.id.btnCreate);
    // The include's root is found by id and then passed to the nested binding, which looks up that
    // section's children.
    LayoutNative1PlaceholderBinding viewAd = LayoutNative1PlaceholderBinding.bind(rootView.findViewById(R.id.viewAd));
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new LayoutEmptyMedicationReminderBinding((LinearLayout) rootView, btnCreate, viewAd);
  }
}
