/*
 * Holds the LinearLayout root and two TextViews, ivClose and tvOpen, of the dialog_step_per_guide
 * layout. inflate builds the tree and bind looks up both children once by id.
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

public final class DialogStepPerGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView tvOpen;

  /**
   * Only bind calls this, so every instance carries views taken from one tree.
   */
  private DialogStepPerGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView ivClose, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStepPerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStepPerGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. With true it would return the parent, and
    // bind would then look up ids in and cast the parent rather than the layout's root.
    View root = inflater.inflate(R.layout.dialog_step_per_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStepPerGuideBinding bind(@NonNull View rootView) {
    TextView ivClose = rootView.findViewById(R.id.ivClose);
    TextView tvOpen = rootView.findViewById(R.id.tvOpen);
    // Both children are TextView, so keeping this argument order is what keeps ivClose and tvOpen
    // from being swapped.
    return new DialogStepPerGuideBinding((LinearLayout) rootView, ivClose, tvOpen);
  }
}
