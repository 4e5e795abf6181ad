/*
 * Collects every view of the activity_measure_result layout into one object: a LinearLayout root
 * containing a bannerAd slot, a NestedScrollView, headline and article texts, a LevelProgressView,
 * a science RecyclerView, an add text, and seven included sections that each get their own nested
 * binding. bind performs all lookups in a single pass from the root, converting each included
 * section through that section's binding class, then passes the sixteen results to the private
 * constructor. Callers reach views inside a section through its nested binding field, for example
 * viewIndex's members.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;
import com.obvivex.ui.view.LevelProgressView;

public final class ActivityMeasureResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerAd;

  @NonNull
  public final NestedScrollView viewScroll;

  @NonNull
  public final LayoutResultRecordsBinding viewSw;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final LevelProgressView progressView;

  @NonNull
  public final TextView tvArticle;

  @NonNull
  public final TextView tvViewExplain;

  @NonNull
  public final LayoutResultMeasureRemindBinding viewMeasureRemind;

  /**
   * viewAd and viewAd2 share the LayoutNative1PlaceholderBinding type but wrap two separate
   * included instances under different ids, so each has its own child views.
   */
  @NonNull
  public final LayoutNative1PlaceholderBinding viewAd;

  @NonNull
  public final LayoutResultIndexBinding viewIndex;

  @NonNull
  public final LayoutNative1PlaceholderBinding viewAd2;

  @NonNull
  public final LayoutResultTakeRemindBinding viewTakeRemind;

  @NonNull
  public final LayoutResultMoreRecordBinding viewMoreRecord;

  @NonNull
  public final RecyclerView recyclerScience;

  @NonNull
  public final TextView tvAdd;

  /**
   * Arguments must be given in this exact order; several share a type (four TextViews, two
   * placeholder bindings), so swapping two of them would compile but bind the wrong views.
   */
  private ActivityMeasureResultBinding(@NonNull LinearLayout rootView, FrameLayout bannerAd, NestedScrollView viewScroll, LayoutResultRecordsBinding viewSw, TextView tvHeadline, LevelProgressView progressView, TextView tvArticle, TextView tvViewExplain, LayoutResultMeasureRemindBinding viewMeasureRemind, LayoutNative1PlaceholderBinding viewAd, LayoutResultIndexBinding viewIndex, LayoutNative1PlaceholderBinding viewAd2, LayoutResultTakeRemindBinding viewTakeRemind, LayoutResultMoreRecordBinding viewMoreRecord, RecyclerView recyclerScience, TextView tvAdd) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.viewScroll = viewScroll;
    this.viewSw = viewSw;
    this.tvHeadline = tvHeadline;
    this.progressView = progressView;
    this.tvArticle = tvArticle;
    this.tvViewExplain = tvViewExplain;
    this.viewMeasureRemind = viewMeasureRemind;
    this.viewAd = viewAd;
    this.viewIndex = viewIndex;
    this.viewAd2 = viewAd2;
    this.viewTakeRemind = viewTakeRemind;
    this.viewMoreRecord = viewMoreRecord;
    this.recyclerScience = recyclerScience;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeasureResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasureResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_measure_result, parent, false);
    // parent is touched only when attachToParent is true, and then it must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasureResultBinding bind(@NonNull View rootView) {
    FrameLayout bannerAd = rootView.findViewById(R.id.bannerAd);
    NestedScrollView viewScroll = rootView.findViewById(R.id.viewScroll);
    // The viewSw id identifies the root of an included section; its view is wrapped by
    // LayoutResultRecordsBinding.bind rather than stored directly.
    LayoutResultRecordsBinding viewSw = LayoutResultRecordsBinding.bind(rootView.findViewById(R.id.viewSw));
    TextView tvHeadline = rootView.findViewById(R.id.tvHeadline);
    // LevelProgressView comes back from the generic findViewById typed by assignment; a view of
    // another class under this id throws ClassCastException.
    LevelProgressView progressView = rootView.findViewById(R.id.progressView);
    TextView tvArticle = rootView.findViewById(R.id.tvArticle);
    TextView tvViewExplain = rootView.findViewById(R.id.tvViewExplain);
    LayoutResultMeasureRemindBinding viewMeasureRemind = LayoutResultMeasureRemindBinding.bind(rootView.findViewById(R.id.viewMeasureRemind));
    LayoutNative1PlaceholderBinding viewAd = LayoutNative1PlaceholderBinding.bind(rootView.findViewById(R.id.viewAd));
    LayoutResultIndexBinding viewIndex = LayoutResultIndexBinding.bind(rootView.findViewById(R.id.viewIndex));
    LayoutNative1PlaceholderBinding viewAd2 = LayoutNative1PlaceholderBinding.bind(rootView.findViewById(R.id.viewAd2));
    LayoutResultTakeRemindBinding viewTakeRemind = LayoutResultTakeRemindBinding.bind(rootView.findViewById(R.id.viewTakeRemind));
    LayoutResultMoreRecordBinding viewMoreRecord = LayoutResultMoreRecordBinding.bind(rootView.findViewById(R.id.viewMoreRecord));
    RecyclerView recyclerScience = rootView.findViewById(R.id.recyclerScience);
    TextView tvAdd = rootView.findViewById(R.id.tvAdd);
    // The argument order here mirrors the constructor parameters one for one.
    return new ActivityMeasureResultBinding((LinearLayout) rootView, bannerAd, viewScroll, viewSw, tvHeadline, progressView, tvArticle, tvViewExplain, viewMeasureRemind, viewAd, viewIndex, viewAd2, viewTakeRemind, viewMoreRecord, recyclerScience, tvAdd);
  }
}
