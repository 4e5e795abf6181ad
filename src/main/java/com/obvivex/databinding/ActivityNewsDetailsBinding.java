/*
 * Binds the activity_news_details layout: a FrameLayout root with a RecyclerView, a
 * layoutContainer FrameLayout, toolbar back and title texts, ivTop, play and pause texts, and a
 * bannerAd slot. inflate produces the tree and hands its root to bind, which does one id lookup
 * per child and stores the results in final fields, so repeated access costs no further searches.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class ActivityNewsDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout layoutContainer;

  /**
   * Several iv-prefixed fields are typed TextView, not ImageView; findViewById's generic result is
   * cast to TextView, so the layout must declare TextView or a subclass under these ids.
   */
  @NonNull
  public final TextView ivToolbarBack;

  @NonNull
  public final TextView ivTop;

  /**
   * ivVoicePlay and ivVoicePause are two distinct views under separate ids; the binding itself
   * does not link their visibility.
   */
  @NonNull
  public final TextView ivVoicePlay;

  @NonNull
  public final TextView ivVoicePause;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final FrameLayout bannerAd;

  private ActivityNewsDetailsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull FrameLayout layoutContainer, @NonNull TextView ivToolbarBack, @NonNull TextView ivTop, @NonNull TextView ivVoicePlay, @NonNull TextView ivVoicePause, @NonNull TextView tvToolbarTitle, @NonNull FrameLayout bannerAd) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.layoutContainer = layoutContainer;
    this.ivToolbarBack = ivToolbarBack;
    this.ivTop = ivTop;
    this.ivVoicePlay = ivVoicePlay;
    this.ivVoicePause = ivVoicePause;
    this.tvToolbarTitle = tvToolbarTitle;
    this.bannerAd = bannerAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return (FrameLayout) rootView;
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_details, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailsBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    FrameLayout layoutContainer = rootView.findViewById(R.id.layoutContainer);
    TextView ivToolbarBack = rootView.findViewById(R.id.ivToolbarBack);
    TextView ivTop = rootView.findViewById(R.id.ivTop);
    TextView ivVoicePlay = rootView.findViewById(R.id.ivVoicePlay);
    TextView ivVoicePause = rootView.findViewById(R.id.ivVoicePause);
    TextView tvToolbarTitle = rootView.findViewById(R.id.tvToolbarTitle);
    FrameLayout bannerAd = rootView.findViewById(R.id.bannerAd);
    // Arguments follow the constructor's parameter order; the five TextView arguments could be
    // swapped without a compile error and would then bind the wrong views.
    return new ActivityNewsDetailsBinding((FrameLayout) rootView, recyclerView, layoutContainer, ivToolbarBack, ivTop, ivVoicePlay, ivVoicePause, tvToolbarTitle, bannerAd);
  }
}
