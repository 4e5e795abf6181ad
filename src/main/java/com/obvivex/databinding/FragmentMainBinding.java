/*
 * Holds typed references to the views of the fragment_main layout: a RecyclerView, a
 * FloatingActionButton and an included guide section that is wrapped in its own nested binding.
 * inflate builds the view tree and passes it to bind, which looks up each child once by id so that
 * callers never repeat the lookup. getRoot returns the FrameLayout at the top of the tree.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The included section is held as its own binding, so its children are reached through viewGuide
   * and not as direct fields here.
   */
  @NonNull
  public final LayoutRecordGuideBinding viewGuide;

  @NonNull
  public final FloatingActionButton ivAdd;

  private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull LayoutRecordGuideBinding viewGuide, @NonNull FloatingActionButton ivAdd) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewGuide = viewGuide;
    this.ivAdd = ivAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it, while
    // attachToRoot stays false. Attaching is done by hand below, so a null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    // The include's root is found by id and passed to the nested binding, which then resolves that
    // section's own children.
    LayoutRecordGuideBinding viewGuide = LayoutRecordGuideBinding.bind(rootView.findViewById(R.id.view_guide));
    FloatingActionButton ivAdd = rootView.findViewById(R.id.iv_add);
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new FragmentMainBinding((FrameLayout) rootView, recyclerView, viewGuide, ivAdd);
  }
}
