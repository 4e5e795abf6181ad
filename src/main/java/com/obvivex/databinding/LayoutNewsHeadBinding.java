/*
 * Binds layout_news_head: a LinearLayout root holding a RecyclerView. Both inflate overloads end
 * in bind, which finds the list once by id so callers can attach an adapter and layout manager
 * through the recyclerView field.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class LayoutNewsHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is exposed; an adapter and layout manager are still needed before it shows
   * items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LayoutNewsHeadBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The field is already a LinearLayout, so this cast always succeeds.
    return (LinearLayout) rootView;
  }

  @NonNull
  public static LayoutNewsHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached afterwards only if attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_news_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsHeadBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    // A root that is not a LinearLayout throws ClassCastException here.
    return new LayoutNewsHeadBinding((LinearLayout) rootView, recyclerView);
  }
}
