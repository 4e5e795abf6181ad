/*
 * Binds the activity_notice_set_edit layout: a LinearLayout root with a title text and two lists,
 * each paired with an add text, rvTimes with tvAdd and rvSwitchedTimes with tvAddSwitched. inflate
 * builds the tree and hands its root to bind, which resolves the five children by id once and
 * keeps them in final fields for as long as the binding lives.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class ActivityNoticeSetEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rvTimes;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final RecyclerView rvSwitchedTimes;

  @NonNull
  public final TextView tvAddSwitched;

  /**
   * Two RecyclerView and three TextView parameters share types, so the order here must match
   * bind's call exactly or the wrong views land in the fields without a compile error.
   */
  private ActivityNoticeSetEditBinding(@NonNull LinearLayout rootView, TextView tvTitle, RecyclerView rvTimes, TextView tvAdd, RecyclerView rvSwitchedTimes, TextView tvAddSwitched) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.rvTimes = rvTimes;
    this.tvAdd = tvAdd;
    this.rvSwitchedTimes = rvSwitchedTimes;
    this.tvAddSwitched = tvAddSwitched;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeSetEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeSetEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notice_set_edit, parent, false);
    if (attachToParent) {
      // parent is dereferenced only when attachToParent is true and must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeSetEditBinding bind(@NonNull View rootView) {
    TextView tvTitle = rootView.findViewById(R.id.tvTitle);
    RecyclerView rvTimes = rootView.findViewById(R.id.rvTimes);
    TextView tvAdd = rootView.findViewById(R.id.tvAdd);
    RecyclerView rvSwitchedTimes = rootView.findViewById(R.id.rvSwitchedTimes);
    TextView tvAddSwitched = rootView.findViewById(R.id.tvAddSwitched);
    return new ActivityNoticeSetEditBinding((LinearLayout) rootView, tvTitle, rvTimes, tvAdd, rvSwitchedTimes, tvAddSwitched);
  }
}
