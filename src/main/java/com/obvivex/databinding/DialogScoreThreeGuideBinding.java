/*
 * Gives typed access to the views of the dialog_score_three_guide layout: a close image, a title,
 * five star images, a content text, an EditText and an OK text. Both inflate overloads build the
 * tree and pass its root to bind. bind finds each child by id once and hands them all to the
 * private constructor. The object then holds only these final references, so anything set on the
 * views lives in the views themselves.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class DialogScoreThreeGuideBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts whatever view it receives to LinearLayout, so handing it a root
   * of another class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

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
  public final TextView tvContent;

  @NonNull
  public final EditText etView;

  @NonNull
  public final TextView tvOk;

  private DialogScoreThreeGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull ImageView ivStar4, @NonNull ImageView ivStar5, @NonNull TextView tvContent, @NonNull EditText etView, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.tvContent = tvContent;
    this.etView = etView;
    this.tvOk = tvOk;
  }

  /**
   * Returns the exact view that inflate created or that bind received, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScoreThreeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is left detached, and no layout params are built for
    // it from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScoreThreeGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are made for it. Attaching through the
    // inflater would make it return the parent instead of the layout's root, so attaching is done
    // by hand below and bind always gets the root.
    View root = inflater.inflate(R.layout.dialog_score_three_guide, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so in that case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScoreThreeGuideBinding bind(@NonNull View rootView) {
    // Each lookup searches the whole tree under rootView, including rootView itself. The generic
    // findViewById casts to the local's type, so a view of another class under that id throws
    // ClassCastException here.
    ImageView ivClose = rootView.findViewById(R.id.ivClose);
    TextView tvTitle = rootView.findViewById(R.id.tvTitle);
    ImageView ivStar1 = rootView.findViewById(R.id.ivStar1);
    ImageView ivStar2 = rootView.findViewById(R.id.ivStar2);
    ImageView ivStar3 = rootView.findViewById(R.id.ivStar3);
    ImageView ivStar4 = rootView.findViewById(R.id.ivStar4);
    ImageView ivStar5 = rootView.findViewById(R.id.ivStar5);
    TextView tvContent = rootView.findViewById(R.id.tvContent);
    EditText etView = rootView.findViewById(R.id.etView);
    TextView tvOk = rootView.findViewById(R.id.tvOk);
    // Arguments must follow the constructor's parameter order. The five star images share one
    // type, so swapping two of them would compile and bind the wrong views.
    return new DialogScoreThreeGuideBinding((LinearLayout) rootView, ivClose, tvTitle, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, tvContent, etView, tvOk);
  }
}
