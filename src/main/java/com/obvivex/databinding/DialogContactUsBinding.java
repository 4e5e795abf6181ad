/*
 * Holds references into the dialog_contact_us layout: a LinearLayout root, an ImageView ivClose
 * and three TextViews. Callers use inflate to create the tree from the resource, optionally attach
 * it to a parent, and get back the result of bind. bind alone wraps a root produced elsewhere. The
 * lookup runs once, so the fields reflect the tree as it was at bind time.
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

public final class DialogContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only member typed ImageView; the view under R.id.ivClose must be an ImageView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDeveloper;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvCopyEmail;

  private DialogContactUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvDeveloper, @NonNull TextView tvEmail, @NonNull TextView tvCopyEmail) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDeveloper = tvDeveloper;
    this.tvEmail = tvEmail;
    this.tvCopyEmail = tvCopyEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactUsBinding bind(@NonNull View rootView) {
    ImageView ivClose = rootView.findViewById(R.id.ivClose);
    TextView tvDeveloper = rootView.findViewById(R.id.tvDeveloper);
    TextView tvEmail = rootView.findViewById(R.id.tvEmail);
    TextView tvCopyEmail = rootView.findViewById(R.id.tvCopyEmail);
    return new DialogContactUsBinding((LinearLayout) rootView, ivClose, tvDeveloper, tvEmail, tvCopyEmail);
  }
}
