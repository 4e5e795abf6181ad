/*
 * Binds the dialog_common_tip layout to four TextViews under a LinearLayout root, looked up by
 * snake_case ids and stored in camelCase fields. inflate is a thin wrapper that inflates the
 * resource, optionally attaches it, and then binds. bind does the lookups and constructs the
 * object.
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

public final class DialogCommonTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClose, @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTipBinding bind(@NonNull View rootView) {
    // Field names differ from the resource ids here: tv_close feeds tvClose, tv_confirm feeds
    // tvConfirm, and so on. Renaming an id in the XML means changing these lookups, not the field
    // names.
    TextView tvClose = rootView.findViewById(R.id.tv_close);
    TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
    TextView tvContent = rootView.findViewById(R.id.tv_content);
    TextView tvTitle = rootView.findViewById(R.id.tv_title);
    return new DialogCommonTipBinding((LinearLayout) rootView, tvClose, tvConfirm, tvContent, tvTitle);
  }
}
