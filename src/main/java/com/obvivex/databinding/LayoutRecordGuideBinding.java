/*
 * Binds layout_record_guide: a LinearLayout root with an add-now container, its text and a content
 * text. The root is exposed twice, as getRoot and as the layoutGuide field, while the other three
 * children are found by id in bind. Both inflate overloads end there.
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

public final class LayoutRecordGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: the constructor sets it to the same object as rootView.
   */
  @NonNull
  public final LinearLayout layoutGuide;

  @NonNull
  public final LinearLayout llAddNow;

  @NonNull
  public final TextView tvAddNow;

  @NonNull
  public final TextView tvContent;

  /**
   * The constructor takes four arguments yet sets five fields, because layoutGuide comes from
   * rootView.
   */
  private LayoutRecordGuideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAddNow, @NonNull TextView tvAddNow, @NonNull TextView tvContent) {
    this.rootView = rootView;
    // Since layoutGuide and getRoot return the same view, changing one changes the other.
    this.layoutGuide = rootView;
    this.llAddNow = llAddNow;
    this.tvAddNow = tvAddNow;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation happens only when attachToParent is true and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_record_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordGuideBinding bind(@NonNull View rootView) {
    // Each id is snake_case; a missing one gives null from findViewById.
    LinearLayout llAddNow = rootView.findViewById(R.id.ll_add_now);
    TextView tvAddNow = rootView.findViewById(R.id.tv_add_now);
    TextView tvContent = rootView.findViewById(R.id.tv_content);
    // Throws ClassCastException if the root is not a LinearLayout.
    return new LayoutRecordGuideBinding((LinearLayout) rootView, llAddNow, tvAddNow, tvContent);
  }
}
