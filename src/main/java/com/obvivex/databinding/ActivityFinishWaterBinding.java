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

public final class ActivityFinishWaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView d;

  @NonNull
  public final LayoutFinishAdBinding e;

  private ActivityFinishWaterBinding(@NonNull LinearLayout rootView, @NonNull TextView d, @NonNull LayoutFinishAdBinding e) {
    this.rootView = rootView;
    this.d = d;
    this.e = e;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishWaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_finish_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishWaterBinding bind(@NonNull View rootView) {
    TextView d = rootView.findViewById(R.id.d);
    LayoutFinishAdBinding e = LayoutFinishAdBinding.bind(rootView.findViewById(R.id.e));
    return new ActivityFinishWaterBinding((LinearLayout) rootView, d, e);
  }
}
