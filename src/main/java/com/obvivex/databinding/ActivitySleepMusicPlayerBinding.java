/*
 * Binds the sleep-music-player layout: a blurred background image with a mask view, a top bar, a
 * cover image with a title, a progress bar with start and end labels, and a row of playback
 * controls. bind resolves the thirteen child views by id and passes them, with the root, to the
 * fourteen-parameter constructor. Entry is through either inflate overload or bind directly. The
 * binding sets no images, text or progress; it only groups the views for the code that does.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class ActivitySleepMusicPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBlur;

  /**
   * A plain View, so only View methods such as visibility or background are available through this
   * field.
   */
  @NonNull
  public final View vMask;

  /**
   * TextView despite the prefix, like ivList, ivPrevious and ivNext. ivBlur, ivCover, ivMode and
   * ivPlay are ImageViews.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView ivList;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  /**
   * A ProgressBar. Range and value are left to the caller.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final TextView ivPrevious;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView ivNext;

  private ActivitySleepMusicPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBlur, @NonNull View vMask, @NonNull TextView ivBack, @NonNull TextView ivList, @NonNull ImageView ivCover, @NonNull TextView tvTitle, @NonNull ProgressBar progressBar, @NonNull TextView tvStart, @NonNull TextView tvEnd, @NonNull ImageView ivMode, @NonNull TextView ivPrevious, @NonNull ImageView ivPlay, @NonNull TextView ivNext) {
    this.rootView = rootView;
    this.ivBlur = ivBlur;
    this.vMask = vMask;
    this.ivBack = ivBack;
    this.ivList = ivList;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
    this.progressBar = progressBar;
    this.tvStart = tvStart;
    this.tvEnd = tvEnd;
    this.ivMode = ivMode;
    this.ivPrevious = ivPrevious;
    this.ivPlay = ivPlay;
    this.ivNext = ivNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepMusicPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, then added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sleep_music_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepMusicPlayerBinding bind(@NonNull View rootView) {
    ImageView ivBlur = rootView.findViewById(R.id.ivBlur);
    View vMask = rootView.findViewById(R.id.vMask);
    TextView ivBack = rootView.findViewById(R.id.ivBack);
    TextView ivList = rootView.findViewById(R.id.ivList);
    ImageView ivCover = rootView.findViewById(R.id.ivCover);
    TextView tvTitle = rootView.findViewById(R.id.tvTitle);
    ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
    TextView tvStart = rootView.findViewById(R.id.tvStart);
    TextView tvEnd = rootView.findViewById(R.id.tvEnd);
    ImageView ivMode = rootView.findViewById(R.id.ivMode);
    // Types alternate between TextView and ImageView along the control row, so the declared type
    // must match what the layout defines under each id.
    TextView ivPrevious = rootView.findViewById(R.id.ivPrevious);
    ImageView ivPlay = rootView.findViewById(R.id.ivPlay);
    TextView ivNext = rootView.findViewById(R.id.ivNext);
    // Several arguments share the TextView or ImageView type, so a reordering within the same type
    // compiles but binds the wrong views.
    return new ActivitySleepMusicPlayerBinding((LinearLayout) rootView, ivBlur, vMask, ivBack, ivList, ivCover, tvTitle, progressBar, tvStart, tvEnd, ivMode, ivPrevious, ivPlay, ivNext);
  }
}
