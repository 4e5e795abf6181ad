/*
 * Wraps the read-news layout so callers reach its views through typed fields instead of repeated
 * lookups. Both inflate methods end in bind, and bind can also take a view tree inflated
 * elsewhere. bind finds the list, the text view and the empty-state group by id and stores them
 * with the root. The fields are final, so one binding always refers to the same view tree.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class ActivityReadNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvView;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references at once.
   */
  @NonNull
  public final Group groupEmpty;

  private ActivityReadNewsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView tvView, @NonNull Group groupEmpty) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvView = tvView;
    this.groupEmpty = groupEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so parent only supplies layout
    // parameters. A true attachToParent with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_read_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadNewsBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    TextView tvView = rootView.findViewById(R.id.tvView);
    Group groupEmpty = rootView.findViewById(R.id.groupEmpty);
    // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
    // ClassCastException here.
    return new ActivityReadNewsBinding((ConstraintLayout) rootView, recyclerView, tvView, groupEmpty);
  }
}
