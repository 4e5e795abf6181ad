/*
 * Binds the fragment_main_native layout, whose FrameLayout root holds one included placeholder
 * section exposed through a nested binding. inflate creates the views and delegates to bind, which
 * resolves the include by id.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class FragmentMainNativeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutNative32PlaceholderBinding placeholder;

  private FragmentMainNativeBinding(@NonNull FrameLayout rootView, @NonNull LayoutNative32PlaceholderBinding placeholder) {
    this.rootView = rootView;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below. attachToParent true
    // with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.fragment_main_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNativeBinding bind(@NonNull View rootView) {
    // The included view is located by id and handed to the nested binding, which looks up that
    // section's children itself.
    LayoutNative32PlaceholderBinding placeholder = LayoutNative32PlaceholderBinding.bind(rootView.findViewById(R.id.placeholder));
    // This cast throws ClassCastException if the root is not a FrameLayout.
    return new FragmentMainNativeBinding((FrameLayout) rootView, placeholder);
  }
}
