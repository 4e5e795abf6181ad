/*
 * Holds the views of the activity_notice_guide layout: a LinearLayout root with tvOpen and tvSkip
 * texts. bind looks up both by id from the root and passes them with the cast root to the private
 * constructor, so instances come only from bind or inflate.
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

public final class ActivityNoticeGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvSkip;

  private ActivityNoticeGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOpen, @NonNull TextView tvSkip) {
    // All three fields are final, so a binding always refers to the views found at bind time even
    // if the tree is later changed.
    this.rootView = rootView;
    this.tvOpen = tvOpen;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is this layout's root, not parent.
    View root = inflater.inflate(R.layout.activity_notice_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeGuideBinding bind(@NonNull View rootView) {
    TextView tvOpen = rootView.findViewById(R.id.tvOpen);
    TextView tvSkip = rootView.findViewById(R.id.tvSkip);
    return new ActivityNoticeGuideBinding((LinearLayout) rootView, tvOpen, tvSkip);
  }
}
