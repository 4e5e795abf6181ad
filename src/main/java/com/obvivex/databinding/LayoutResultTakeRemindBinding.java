/*
 * Binds a layout rooted in a LinearLayout that holds a TextView and an included sub-layout. The
 * sub-layout is wrapped in its own LayoutReminderCardBinding, so its views are reached through
 * lbTakeRemind.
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
import com.appsinnova.android.bloodsugardiary.R;

public final class LayoutResultTakeRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Binding for the nested layout, built in bind from the view under id lbTakeRemind rather than
   * held as a plain view reference.
   */
  @NonNull
  public final LayoutReminderCardBinding lbTakeRemind;

  private LayoutResultTakeRemindBinding(@NonNull LinearLayout rootView, TextView tvTitle, LayoutReminderCardBinding lbTakeRemind) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.lbTakeRemind = lbTakeRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResultTakeRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultTakeRemindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_result_take_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultTakeRemindBinding bind(@NonNull View rootView) {
    TextView tvTitle = rootView.findViewById(R.id.tvTitle);
    // The view with id lbTakeRemind is handed to LayoutReminderCardBinding.bind. Its nested views
    // are therefore looked up from the sub-layout's root, not from this layout's root.
    LayoutReminderCardBinding lbTakeRemind = LayoutReminderCardBinding.bind(rootView.findViewById(R.id.lbTakeRemind));
    return new LayoutResultTakeRemindBinding((LinearLayout) rootView, tvTitle, lbTakeRemind);
  }
}
