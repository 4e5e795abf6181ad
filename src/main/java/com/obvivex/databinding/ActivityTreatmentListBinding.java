/*
 * Gives typed access to the activity_treatment_list layout: a FrameLayout root holding a ViewStub,
 * a RecyclerView, two LinearLayouts and four TextViews, all found by id. inflate builds the tree
 * from the layout resource and hands it to bind. bind looks up every child with findViewById and
 * passes the results to the private constructor, so the public fields are set once.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class ActivityTreatmentListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the ViewStub as found at bind time. Once the stub is inflated, Android removes it from
   * the hierarchy, but this field still points at the stub object and not at the inflated content.
   */
  @NonNull
  public final ViewStub vsEmpty;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnMore;

  /**
   * Declared as a TextView, so the view with id llNotify must be a TextView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView llNotify;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final LinearLayout llAction;

  private ActivityTreatmentListBinding(@NonNull FrameLayout rootView, @NonNull ViewStub vsEmpty, @NonNull LinearLayout llData, @NonNull RecyclerView recyclerView, @NonNull TextView btnAdd, @NonNull TextView btnMore, @NonNull TextView llNotify, @NonNull TextView btnDelete, @NonNull LinearLayout llAction) {
    this.rootView = rootView;
    this.vsEmpty = vsEmpty;
    this.llData = llData;
    this.recyclerView = recyclerView;
    this.btnAdd = btnAdd;
    this.btnMore = btnMore;
    this.llNotify = llNotify;
    this.btnDelete = btnDelete;
    this.llAction = llAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreatmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTreatmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without attaching; the addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_treatment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTreatmentListBinding bind(@NonNull View rootView) {
    ViewStub vsEmpty = rootView.findViewById(R.id.vsEmpty);
    LinearLayout llData = rootView.findViewById(R.id.llData);
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    TextView btnAdd = rootView.findViewById(R.id.btnAdd);
    TextView btnMore = rootView.findViewById(R.id.btnMore);
    TextView llNotify = rootView.findViewById(R.id.llNotify);
    TextView btnDelete = rootView.findViewById(R.id.btnDelete);
    LinearLayout llAction = rootView.findViewById(R.id.llAction);
    // The cast requires the layout's root element to be a FrameLayout; any other root type makes
    // bind throw ClassCastException.
    return new ActivityTreatmentListBinding((FrameLayout) rootView, vsEmpty, llData, recyclerView, btnAdd, btnMore, llNotify, btnDelete, llAction);
  }
}
