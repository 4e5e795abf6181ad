/*
 * Binds a LinearLayout-rooted layout and keeps two ImageViews and two TextViews found by id.
 * inflate creates the tree and delegates to bind, the one place where lookups happen.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class NotifyDailyPaperNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPaper;

  /**
   * Typed as TextView; the view under id viewAdd must be a TextView, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView viewAdd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivClose;

  private NotifyDailyPaperNormalBinding(@NonNull LinearLayout rootView, ImageView ivPaper, TextView viewAdd, TextView tvTitle, ImageView ivClose) {
    this.rootView = rootView;
    this.ivPaper = ivPaper;
    this.viewAdd = viewAdd;
    this.tvTitle = tvTitle;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyDailyPaperNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyDailyPaperNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the branch below instead of the inflater; true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.notify_daily_paper_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyDailyPaperNormalBinding bind(@NonNull View rootView) {
    ImageView ivPaper = rootView.findViewById(R.id.ivPaper);
    TextView viewAdd = rootView.findViewById(R.id.viewAdd);
    TextView tvTitle = rootView.findViewById(R.id.tvTitle);
    ImageView ivClose = rootView.findViewById(R.id.ivClose);
    // Throws ClassCastException unless the root is a LinearLayout.
    return new NotifyDailyPaperNormalBinding((LinearLayout) rootView, ivPaper, viewAdd, tvTitle, ivClose);
  }
}
