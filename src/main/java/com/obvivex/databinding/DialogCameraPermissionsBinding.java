/*
 * Typed handle on the dialog_camera_permissions layout: a LinearLayout root and one TextView with
 * id tvGotIt. inflate builds the tree and calls bind, which finds the TextView and passes both
 * views to the private constructor. bind can also be called directly on a root inflated elsewhere.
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

public final class DialogCameraPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGotIt;

  private DialogCameraPermissionsBinding(@NonNull LinearLayout rootView, TextView tvGotIt) {
    this.rootView = rootView;
    this.tvGotIt = tvGotIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_camera_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraPermissionsBinding bind(@NonNull View rootView) {
    TextView tvGotIt = rootView.findViewById(R.id.tvGotIt);
    return new DialogCameraPermissionsBinding((LinearLayout) rootView, tvGotIt);
  }
}
