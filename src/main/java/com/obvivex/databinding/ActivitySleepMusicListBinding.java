/*
 * Binds the sleep-music-list layout: a Material TabLayout above a FrameLayout container under a
 * LinearLayout root. bind finds both by id, and the inflate overloads create the tree and delegate
 * to bind.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySleepMusicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Material Components TabLayout. The binding creates no tabs of its own.
   */
  @NonNull
  public final TabLayout tabs;

  /**
   * A FrameLayout used as a container; the binding adds no children to it.
   */
  @NonNull
  public final FrameLayout container;

  private ActivitySleepMusicListBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepMusicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here; attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.activity_sleep_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepMusicListBinding bind(@NonNull View rootView) {
    TabLayout tabs = rootView.findViewById(R.id.tabs);
    FrameLayout container = rootView.findViewById(R.id.container);
    return new ActivitySleepMusicListBinding((LinearLayout) rootView, tabs, container);
  }
}
