/*
 * Binds the fragment_realtime_info layout, a LinearLayout holding a NavigatorView and a
 * ViewPager2. bind resolves both by id; this class only stores the references, and connecting the
 * two is left to the code that uses the binding.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.appsinnova.android.bloodsugardiary.R;
import navigator.NavigatorView;

public final class FragmentRealtimeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigatorView navigator;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentRealtimeInfoBinding(@NonNull LinearLayout rootView, @NonNull NavigatorView navigator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.navigator = navigator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealtimeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRealtimeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and attaching happens by hand. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_realtime_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRealtimeInfoBinding bind(@NonNull View rootView) {
    // Both children are found from the root. A missing id yields null, which is passed on
    // unchecked.
    NavigatorView navigator = rootView.findViewById(R.id.navigator);
    ViewPager2 viewPager = rootView.findViewById(R.id.viewPager);
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new FragmentRealtimeInfoBinding((LinearLayout) rootView, navigator, viewPager);
  }
}
