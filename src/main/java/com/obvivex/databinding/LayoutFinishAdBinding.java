package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class LayoutFinishAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout c;

  @NonNull
  public final LayoutFinishAdPlaceholderBinding d;

  @NonNull
  public final RelativeLayout e;

  private LayoutFinishAdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout c, @NonNull LayoutFinishAdPlaceholderBinding d, @NonNull RelativeLayout e) {
    this.rootView = rootView;
    this.c = c;
    this.d = d;
    this.e = e;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFinishAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFinishAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_finish_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFinishAdBinding bind(@NonNull View rootView) {
    LinearLayout c = (LinearLayout) rootView;
    LayoutFinishAdPlaceholderBinding d = LayoutFinishAdPlaceholderBinding.bind(rootView.findViewById(R.id.d));
    RelativeLayout e = rootView.findViewById(R.id.adContainer);
    return new LayoutFinishAdBinding((LinearLayout) rootView, c, d, e);
  }
}
