/*
 * Wraps the dialog_loading_export_data layout and exposes only its LinearLayout root, since no
 * child is looked up by id. inflate builds the tree from the resource, and bind just casts the
 * root and stores it.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class DialogLoadingExportDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogLoadingExportDataBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingExportDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingExportDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading_export_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingExportDataBinding bind(@NonNull View rootView) {
    // There are no findViewById calls here, so the only requirement on rootView is that it be a
    // LinearLayout; any other type throws ClassCastException.
    return new DialogLoadingExportDataBinding((LinearLayout) rootView);
  }
}
