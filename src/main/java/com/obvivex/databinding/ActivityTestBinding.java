/*
 * Inflates or wraps the R.layout.activity_test view tree and keeps typed references to its
 * FrameLayout root and to the RecordProgressView with id record_progress. Callers either use
 * inflate, which builds the tree and then calls bind, or call bind directly on a root that was
 * inflated elsewhere. In both cases the lookup runs once and the fields are never reassigned.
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
import com.obvivex.ui.view.RecordProgressView;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecordProgressView recordProgress;

  private ActivityTestBinding(@NonNull FrameLayout rootView, @NonNull RecordProgressView recordProgress) {
    this.rootView = rootView;
    this.recordProgress = recordProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    RecordProgressView recordProgress = rootView.findViewById(R.id.record_progress);
    return new ActivityTestBinding((FrameLayout) rootView, recordProgress);
  }
}
