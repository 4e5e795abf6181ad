/*
 * Exposes the dialog_notice_guide layout as a LinearLayout root and three TextViews: tvContent,
 * tvOpen and tvClose. inflate builds the tree from the resource and calls bind, which finds the
 * three views by id and hands them to the private constructor. bind can also wrap a root created
 * elsewhere.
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

public final class DialogNoticeGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvClose;

  private DialogNoticeGuideBinding(@NonNull LinearLayout rootView, TextView tvContent, TextView tvOpen, TextView tvClose) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvOpen = tvOpen;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // one-argument inflate passes a null parent with attachToParent false, so that path never
    // touches it.
    View root = inflater.inflate(R.layout.dialog_notice_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeGuideBinding bind(@NonNull View rootView) {
    TextView tvContent = rootView.findViewById(R.id.tvContent);
    TextView tvOpen = rootView.findViewById(R.id.tvOpen);
    TextView tvClose = rootView.findViewById(R.id.tvClose);
    return new DialogNoticeGuideBinding((LinearLayout) rootView, tvContent, tvOpen, tvClose);
  }
}
