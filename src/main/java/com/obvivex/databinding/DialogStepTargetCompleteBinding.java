/*
 * Exposes the views of the dialog_step_target_complete layout: a close text, a content
 * LinearLayout, a StepProgressView, and texts named for title, distance, description, calories,
 * share and not-now. Callers get an instance from inflate or bind and then read the public final
 * fields. inflate builds the tree and delegates to bind, which does one id lookup per field and
 * passes the results to the private constructor.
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
import com.obvivex.ui.view.StepProgressView;

public final class DialogStepTargetCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final LinearLayout clContent;

  /**
   * Declared as StepProgressView, so the view under id progressBar must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final StepProgressView progressBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvNotNow;

  private DialogStepTargetCompleteBinding(@NonNull LinearLayout rootView, @NonNull TextView ivClose, @NonNull LinearLayout clContent, @NonNull StepProgressView progressBar, @NonNull TextView tvTitle, @NonNull TextView tvDistance, @NonNull TextView tvDesc, @NonNull TextView tvCalories, @NonNull TextView tvShare, @NonNull TextView tvNotNow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.clContent = clContent;
    this.progressBar = progressBar;
    this.tvTitle = tvTitle;
    this.tvDistance = tvDistance;
    this.tvDesc = tvDesc;
    this.tvCalories = tvCalories;
    this.tvShare = tvShare;
    this.tvNotNow = tvNotNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStepTargetCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and without layout
    // params made by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStepTargetCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout's root. When attachToParent is
    // true, the root is then added to a parent that must be non-null.
    View root = inflater.inflate(R.layout.dialog_step_target_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStepTargetCompleteBinding bind(@NonNull View rootView) {
    // The lookups can run in any order, because each searches the whole tree independently. Only
    // the argument order passed to the constructor matters.
    TextView ivClose = rootView.findViewById(R.id.ivClose);
    LinearLayout clContent = rootView.findViewById(R.id.clContent);
    StepProgressView progressBar = rootView.findViewById(R.id.progressBar);
    TextView tvTitle = rootView.findViewById(R.id.tvTitle);
    TextView tvDistance = rootView.findViewById(R.id.tvDistance);
    TextView tvDesc = rootView.findViewById(R.id.tvDesc);
    TextView tvCalories = rootView.findViewById(R.id.tvCalories);
    TextView tvShare = rootView.findViewById(R.id.tvShare);
    TextView tvNotNow = rootView.findViewById(R.id.tvNotNow);
    // Six of the nine child arguments are TextView. A swapped pair here would compile and silently
    // bind the wrong views, so the order must match the constructor exactly.
    return new DialogStepTargetCompleteBinding((LinearLayout) rootView, ivClose, clContent, progressBar, tvTitle, tvDistance, tvDesc, tvCalories, tvShare, tvNotNow);
  }
}
