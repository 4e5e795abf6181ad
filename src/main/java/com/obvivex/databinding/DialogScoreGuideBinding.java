/*
 * Binds the dialog_score_guide layout: a LinearLayout root holding ImageViews ivClose, ivStar1
 * through ivStar5 and ivGuide, plus a TextView tvTitle. inflate creates the tree and passes it to
 * bind, which looks up all eight children by id and passes them in one positional call to the
 * private constructor. The five star views are separate fields rather than an array, so code that
 * treats them as a row must name each one.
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

public final class DialogScoreGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * ivStar1 to ivStar5 are independent fields, each set from its own id in bind.
   */
  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final ImageView ivGuide;

  private DialogScoreGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull ImageView ivStar4, @NonNull ImageView ivStar5, @NonNull ImageView ivGuide) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivGuide = ivGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScoreGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScoreGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_score_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScoreGuideBinding bind(@NonNull View rootView) {
    ImageView ivClose = rootView.findViewById(R.id.ivClose);
    TextView tvTitle = rootView.findViewById(R.id.tvTitle);
    ImageView ivStar1 = rootView.findViewById(R.id.ivStar1);
    ImageView ivStar2 = rootView.findViewById(R.id.ivStar2);
    ImageView ivStar3 = rootView.findViewById(R.id.ivStar3);
    ImageView ivStar4 = rootView.findViewById(R.id.ivStar4);
    ImageView ivStar5 = rootView.findViewById(R.id.ivStar5);
    ImageView ivGuide = rootView.findViewById(R.id.ivGuide);
    // Seven of the eight arguments are ImageViews, so the compiler cannot catch a swapped pair.
    // The order must match the constructor parameters exactly: ivClose, tvTitle, then stars 1 to
    // 5, then ivGuide.
    return new DialogScoreGuideBinding((LinearLayout) rootView, ivClose, tvTitle, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, ivGuide);
  }
}
