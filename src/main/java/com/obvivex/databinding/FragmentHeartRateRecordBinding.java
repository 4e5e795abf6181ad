/*
 * Binds the fragment_heart_rate_record layout under a FrameLayout root: a RecyclerView named
 * rvRecords, an included guide layout bound as LayoutRecordGuideBinding, a MeasureAddView and an
 * add ImageView. inflate builds the tree and calls bind. bind resolves each part by id once and
 * passes them to the private constructor.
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

public final class FragmentHeartRateRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvRecords;

  /**
   * The same nested binding type used in FragmentBloodGlucoseRecordBinding, but here it is found
   * under id viewGuide rather than view_guide.
   */
  @NonNull
  public final LayoutRecordGuideBinding viewGuide;

  @NonNull
  public final MeasureAddView viewMeasureAdd;

  @NonNull
  public final ImageView ivAdd;

  /**
   * Stores the four children and the root as given; nothing is computed here.
   */
  private FragmentHeartRateRecordBinding(@NonNull FrameLayout rootView, RecyclerView rvRecords, LayoutRecordGuideBinding viewGuide, MeasureAddView viewMeasureAdd, ImageView ivAdd) {
    this.rootView = rootView;
    this.rvRecords = rvRecords;
    this.viewGuide = viewGuide;
    this.viewMeasureAdd = viewMeasureAdd;
    this.ivAdd = ivAdd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartRateRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartRateRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the FrameLayout root is returned and bound. When
    // attachToParent is true it is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.fragment_heart_rate_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartRateRecordBinding bind(@NonNull View rootView) {
    RecyclerView rvRecords = rootView.findViewById(R.id.rvRecords);
    // The view with id viewGuide becomes the root of the nested binding, which runs its own
    // lookups inside it.
    LayoutRecordGuideBinding viewGuide = LayoutRecordGuideBinding.bind(rootView.findViewById(R.id.viewGuide));
    MeasureAddView viewMeasureAdd = rootView.findViewById(R.id.viewMeasureAdd);
    ImageView ivAdd = rootView.findViewById(R.id.ivAdd);
    // Throws ClassCastException unless rootView is a FrameLayout.
    return new FragmentHeartRateRecordBinding((FrameLayout) rootView, rvRecords, viewGuide, viewMeasureAdd, ivAdd);
  }
}
