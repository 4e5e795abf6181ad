/*
 * Gives typed access to the views of the activity_add_pressure layout: three DialView instances, a
 * hand image, a MeasureAttrView, a save label and a banner container. Both inflate overloads end
 * in bind, which looks up each child by id once and passes it to the private constructor, so later
 * code reads fields instead of searching the tree again. The root must be a LinearLayout because
 * bind casts it, and all fields are fixed once the object is built.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;
import com.obvivex.ui.view.DialView;
import com.obvivex.ui.view.MeasureAttrView;

public final class ActivityAddPressureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialView dialView1;

  @NonNull
  public final DialView dialView2;

  @NonNull
  public final DialView dialView3;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final MeasureAttrView tsView;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final FrameLayout bannerAd;

  /**
   * Private, so every instance comes out of bind and each field holds the view found under that
   * same root.
   */
  private ActivityAddPressureBinding(@NonNull LinearLayout rootView, @NonNull DialView dialView1, @NonNull DialView dialView2, @NonNull DialView dialView3, @NonNull ImageView ivHand, @NonNull MeasureAttrView tsView, @NonNull TextView tvSave, @NonNull FrameLayout bannerAd) {
    this.rootView = rootView;
    this.dialView1 = dialView1;
    this.dialView2 = dialView2;
    this.dialView3 = dialView3;
    this.ivHand = ivHand;
    this.tsView = tsView;
    this.tvSave = tvSave;
    this.bannerAd = bannerAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPressureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPressureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the parent supply layout
    // parameters for the root without adding it. The explicit addView then attaches it. parent
    // must be non-null whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPressureBinding bind(@NonNull View rootView) {
    // Each lookup searches rootView and its descendants. An id absent from the layout yields null,
    // which bind passes on unchecked.
    DialView dialView1 = rootView.findViewById(R.id.dial_view1);
    DialView dialView2 = rootView.findViewById(R.id.dial_view2);
    DialView dialView3 = rootView.findViewById(R.id.dial_view3);
    ImageView ivHand = rootView.findViewById(R.id.iv_hand);
    MeasureAttrView tsView = rootView.findViewById(R.id.ts_view);
    TextView tvSave = rootView.findViewById(R.id.tv_save);
    FrameLayout bannerAd = rootView.findViewById(R.id.banner_ad);
    return new ActivityAddPressureBinding((LinearLayout) rootView, dialView1, dialView2, dialView3, ivHand, tsView, tvSave, bannerAd);
  }
}
