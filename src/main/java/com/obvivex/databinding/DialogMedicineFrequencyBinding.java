/*
 * Gives typed access to the dialog_medicine_frequency layout: a LinearLayout root and four
 * TextViews with ids tvEveryDay, tvInterval, tvWorkday and tvWeekend. inflate inflates the
 * resource, attaches it only when asked, and forwards to bind. bind resolves the four TextViews
 * and builds the binding through the private constructor, so instances come only from these static
 * factories.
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

public final class DialogMedicineFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEveryDay;

  @NonNull
  public final TextView tvInterval;

  @NonNull
  public final TextView tvWorkday;

  @NonNull
  public final TextView tvWeekend;

  /**
   * Private, so bind is the single path that produces an instance, and every instance has gone
   * through the id lookups.
   */
  private DialogMedicineFrequencyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEveryDay, @NonNull TextView tvInterval, @NonNull TextView tvWorkday, @NonNull TextView tvWeekend) {
    this.rootView = rootView;
    this.tvEveryDay = tvEveryDay;
    this.tvInterval = tvInterval;
    this.tvWorkday = tvWorkday;
    this.tvWeekend = tvWeekend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedicineFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedicineFrequencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the new root even when attachToParent is false;
    // attaching is left to the explicit addView that follows.
    View root = inflater.inflate(R.layout.dialog_medicine_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedicineFrequencyBinding bind(@NonNull View rootView) {
    TextView tvEveryDay = rootView.findViewById(R.id.tvEveryDay);
    TextView tvInterval = rootView.findViewById(R.id.tvInterval);
    TextView tvWorkday = rootView.findViewById(R.id.tvWorkday);
    TextView tvWeekend = rootView.findViewById(R.id.tvWeekend);
    return new DialogMedicineFrequencyBinding((LinearLayout) rootView, tvEveryDay, tvInterval, tvWorkday, tvWeekend);
  }
}
