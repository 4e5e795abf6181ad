/*
 * Gives typed access to the views of the fragment_blood_glucose_record layout under a FrameLayout
 * root: an add ImageView, a RecyclerView, a MeasureAddView, and an included guide layout exposed
 * as a nested LayoutRecordGuideBinding. inflate builds the tree and calls bind. bind finds each
 * child by id once, binds the included layout through its own bind, and passes everything to the
 * private constructor.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;
import com.obvivex.ui.view.MeasureAddView;

public final class FragmentBloodGlucoseRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding for the included guide layout. Its child views are reached through this
   * object's fields rather than through this class.
   */
  @NonNull
  public final LayoutRecordGuideBinding viewGuide;

  @NonNull
  public final MeasureAddView viewMeasureAdd;

  private FragmentBloodGlucoseRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdd, @NonNull RecyclerView recyclerView, @NonNull LayoutRecordGuideBinding viewGuide, @NonNull MeasureAddView viewMeasureAdd) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.recyclerView = recyclerView;
    this.viewGuide = viewGuide;
    this.viewMeasureAdd = viewMeasureAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBloodGlucoseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodGlucoseRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root, so bind can cast it to FrameLayout.
    // The root is attached separately when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_blood_glucose_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodGlucoseRecordBinding bind(@NonNull View rootView) {
    // These ids use underscore names such as iv_add and recycler_view, while the fields keep camel
    // case. Only the ids must match the layout.
    ImageView ivAdd = rootView.findViewById(R.id.iv_add);
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    // The view with id view_guide becomes the root of a LayoutRecordGuideBinding, so that
    // binding's own bind decides what type it must be.
    LayoutRecordGuideBinding viewGuide = LayoutRecordGuideBinding.bind(rootView.findViewById(R.id.view_guide));
    MeasureAddView viewMeasureAdd = rootView.findViewById(R.id.view_measure_add);
    // Throws ClassCastException unless rootView is a FrameLayout.
    return new FragmentBloodGlucoseRecordBinding((FrameLayout) rootView, ivAdd, recyclerView, viewGuide, viewMeasureAdd);
  }
}
