/*
 * Binds the fragment_tracker layout, a LinearLayout that holds a top TextView, a plain View, a
 * NavigatorView and a ViewPager2. inflate builds the tree and delegates to bind, which resolves
 * the four children by their snake_case ids and stores them as final fields. How the indicator and
 * the pager interact is not set up here.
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
import androidx.viewpager2.widget.ViewPager2;
import com.appsinnova.android.bloodsugardiary.R;
import navigator.NavigatorView;

public final class FragmentTrackerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutMainTop;

  /**
   * viewTop is held as a plain View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View viewTop;

  @NonNull
  public final NavigatorView viewIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTrackerBinding(@NonNull LinearLayout rootView, @NonNull TextView layoutMainTop, @NonNull View viewTop, @NonNull NavigatorView viewIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.layoutMainTop = layoutMainTop;
    this.viewTop = viewTop;
    this.viewIndicator = viewIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the attach happens below. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackerBinding bind(@NonNull View rootView) {
    // The ids here are snake_case, such as layout_main_top and view_pager, while the fields are
    // camelCase. The mapping between them lives only in these lines.
    TextView layoutMainTop = rootView.findViewById(R.id.layout_main_top);
    View viewTop = rootView.findViewById(R.id.view_top);
    NavigatorView viewIndicator = rootView.findViewById(R.id.view_indicator);
    ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new FragmentTrackerBinding((LinearLayout) rootView, layoutMainTop, viewTop, viewIndicator, viewPager);
  }
}
