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

public final class LayoutWaterNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout c;

  @NonNull
  public final TextView d;

  private LayoutWaterNoticeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout c, @NonNull TextView d) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaterNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWaterNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_water_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaterNoticeBinding bind(@NonNull View rootView) {
    LinearLayout c = (LinearLayout) rootView;
    TextView d = rootView.findViewById(R.id.d);
    return new LayoutWaterNoticeBinding((LinearLayout) rootView, c, d);
  }
}
