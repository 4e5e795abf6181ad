/*
 * Binds the step-tracking layout: a toolbar with back, title and settings controls, a
 * StepProgressView, and five included sections, each wrapped in its own binding. bind resolves the
 * plain views by id. For each include it finds the include root by id and passes it to that
 * section's bind, so the section views are reached through nested fields such as layoutWeek. The
 * five nested bindings are created inside bind, so both inflate overloads produce fully built
 * instances.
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

public final class ActivityStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivToolbarBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * A TextView despite the prefix; like ivToolbarBack it is declared by the layout as text.
   */
  @NonNull
  public final TextView ivSet;

  /**
   * A StepProgressView found by id; the binding sets no progress on it.
   */
  @NonNull
  public final StepProgressView progressStep;

  /**
   * The first of five nested bindings for included layouts. Each is built from the subtree under
   * its include id.
   */
  @NonNull
  public final LayoutStepDataBinding layoutStepData;

  @NonNull
  public final LayoutStepSummaryBinding layoutSummary;

  @NonNull
  public final LayoutStepWeekBinding layoutWeek;

  @NonNull
  public final LayoutStepInsightBinding layoutInsight;

  /**
   * Nested binding for the included placeholder layout. The name suggests an ad slot, but the
   * binding only wraps the included views.
   */
  @NonNull
  public final LayoutNative1PlaceholderBinding viewAd;

  private ActivityStepBinding(@NonNull LinearLayout rootView, @NonNull TextView ivToolbarBack, @NonNull TextView tvTitle, @NonNull TextView ivSet, @NonNull StepProgressView progressStep, @NonNull LayoutStepDataBinding layoutStepData, @NonNull LayoutStepSummaryBinding layoutSummary, @NonNull LayoutStepWeekBinding layoutWeek, @NonNull LayoutStepInsightBinding layoutInsight, @NonNull LayoutNative1PlaceholderBinding viewAd) {
    this.rootView = rootView;
    this.ivToolbarBack = ivToolbarBack;
    this.tvTitle = tvTitle;
    this.ivSet = ivSet;
    this.progressStep = progressStep;
    this.layoutStepData = layoutStepData;
    this.layoutSummary = layoutSummary;
    this.layoutWeek = layoutWeek;
    this.layoutInsight = layoutInsight;
    this.viewAd = viewAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepBinding bind(@NonNull View rootView) {
    TextView ivToolbarBack = rootView.findViewById(R.id.ivToolbarBack);
    TextView tvTitle = rootView.findViewById(R.id.tvTitle);
    TextView ivSet = rootView.findViewById(R.id.ivSet);
    StepProgressView progressStep = rootView.findViewById(R.id.progressStep);
    // Each nested bind receives only its include's subtree, so ids inside different sections do
    // not collide with one another or with the toolbar.
    LayoutStepDataBinding layoutStepData = LayoutStepDataBinding.bind(rootView.findViewById(R.id.layoutStepData));
    LayoutStepSummaryBinding layoutSummary = LayoutStepSummaryBinding.bind(rootView.findViewById(R.id.layoutSummary));
    LayoutStepWeekBinding layoutWeek = LayoutStepWeekBinding.bind(rootView.findViewById(R.id.layoutWeek));
    LayoutStepInsightBinding layoutInsight = LayoutStepInsightBinding.bind(rootView.findViewById(R.id.layoutInsight));
    // The placeholder include is bound last. The order of these nested calls does not affect the
    // result because each works on a separate subtree.
    LayoutNative1PlaceholderBinding viewAd = LayoutNative1PlaceholderBinding.bind(rootView.findViewById(R.id.viewAd));
    // The ten arguments must follow the constructor order. The nested bindings differ in type, so
    // a swap among them fails to compile.
    return new ActivityStepBinding((LinearLayout) rootView, ivToolbarBack, tvTitle, ivSet, progressStep, layoutStepData, layoutSummary, layoutWeek, layoutInsight, viewAd);
  }
}
