/*
 * Binds the layout_common_no_content layout, which has no child fields. inflate creates the view
 * and bind wraps the root, making it available both through getRoot and through a public field.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

/** The "nothing here" notice; its callers read the root as the field rootView. */
public final class LayoutCommonNoContentBinding implements ViewBinding {
  /**
   * Because the field is final, the root cannot be replaced after bind. getRoot returns this same
   * object.
   */
  @NonNull
  public final View rootView;

  private LayoutCommonNoContentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonNoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonNoContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.layout_common_no_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonNoContentBinding bind(@NonNull View rootView) {
    // No cast is applied, so the root may be a view of any type.
    return new LayoutCommonNoContentBinding(rootView);
  }
}
