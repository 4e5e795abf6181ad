/*
 * Binds layout_health_pressure, a layout made of a single TextView that serves as the root. There
 * are no child fields, so callers set text and style through getRoot. Inflation and binding go
 * through the same bind step.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class LayoutHealthPressureBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutHealthPressureBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the view with no parent and no attachment, so the root has no container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthPressureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but adding the view with addView only when asked keeps control
    // of attachment here; attachToParent=true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_health_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthPressureBinding bind(@NonNull View rootView) {
    // Callers that bind an existing view must pass a TextView, or this cast throws.
    return new LayoutHealthPressureBinding((TextView) rootView);
  }
}
