/*
 * Gives typed access to the views of the dialog_user_logout layout: an avatar ImageView and four
 * TextViews named tvName, tvUid, tvCancel and tvLogout, under a LinearLayout root. Either inflate
 * overload creates the tree and calls bind. bind looks up each id once and passes the views to the
 * private constructor, which only stores them.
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

public final class DialogUserLogoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns whatever view carries id ivAvatar to this ImageView field, so that view must be
   * an ImageView or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLogout;

  private DialogUserLogoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvUid, @NonNull TextView tvCancel, @NonNull TextView tvLogout) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvUid = tvUid;
    this.tvCancel = tvCancel;
    this.tvLogout = tvLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserLogoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the root get layout params suited to parent while still being
    // returned itself. addView below attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_user_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserLogoutBinding bind(@NonNull View rootView) {
    ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
    TextView tvName = rootView.findViewById(R.id.tvName);
    TextView tvUid = rootView.findViewById(R.id.tvUid);
    TextView tvCancel = rootView.findViewById(R.id.tvCancel);
    TextView tvLogout = rootView.findViewById(R.id.tvLogout);
    // The four TextView arguments share a type, so their order must mirror the constructor's
    // parameters.
    return new DialogUserLogoutBinding((LinearLayout) rootView, ivAvatar, tvName, tvUid, tvCancel, tvLogout);
  }
}
