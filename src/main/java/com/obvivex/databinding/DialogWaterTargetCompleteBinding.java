/*
 * Exposes the views of the dialog_water_target_complete layout: a close text, a content
 * LinearLayout, and texts named tvTotalMl, tvCupMl, tvDesc, tvShare and tvNotNow, all under a
 * LinearLayout root. inflate builds the tree and passes its root to bind. bind does one id lookup
 * per field and hands the results to the private constructor, which stores them as final
 * references with no further state.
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

public final class DialogWaterTargetCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivClose;

  /**
   * Like the root, this is a LinearLayout, but it is the separate view carrying id clContent. The
   * only exception is if the root itself had that id, since findViewById also checks the view it
   * is called on.
   */
  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final TextView tvTotalMl;

  @NonNull
  public final TextView tvCupMl;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvNotNow;

  private DialogWaterTargetCompleteBinding(@NonNull LinearLayout rootView, @NonNull TextView ivClose, @NonNull LinearLayout clContent, @NonNull TextView tvTotalMl, @NonNull TextView tvCupMl, @NonNull TextView tvDesc, @NonNull TextView tvShare, @NonNull TextView tvNotNow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.clContent = clContent;
    this.tvTotalMl = tvTotalMl;
    this.tvCupMl = tvCupMl;
    this.tvDesc = tvDesc;
    this.tvShare = tvShare;
    this.tvNotNow = tvNotNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaterTargetCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false: the root is returned detached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaterTargetCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater call because with true it would return the parent, and
    // the LinearLayout cast in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.dialog_water_target_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaterTargetCompleteBinding bind(@NonNull View rootView) {
    TextView ivClose = rootView.findViewById(R.id.ivClose);
    LinearLayout clContent = rootView.findViewById(R.id.clContent);
    TextView tvTotalMl = rootView.findViewById(R.id.tvTotalMl);
    TextView tvCupMl = rootView.findViewById(R.id.tvCupMl);
    TextView tvDesc = rootView.findViewById(R.id.tvDesc);
    TextView tvShare = rootView.findViewById(R.id.tvShare);
    TextView tvNotNow = rootView.findViewById(R.id.tvNotNow);
    // Six of the seven children are TextView. The argument order must match the constructor
    // exactly, since a swap would still compile.
    return new DialogWaterTargetCompleteBinding((LinearLayout) rootView, ivClose, clContent, tvTotalMl, tvCupMl, tvDesc, tvShare, tvNotNow);
  }
}
