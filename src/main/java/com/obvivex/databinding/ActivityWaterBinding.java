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

public final class ActivityWaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout c;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView k;

  @NonNull
  public final View f;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView h;

  @NonNull
  public final LayoutWaterNoticeBinding m;

  @NonNull
  public final LayoutWaterAdBinding l;

  private ActivityWaterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout c, @NonNull TextView e, @NonNull TextView j, @NonNull TextView d, @NonNull TextView g, @NonNull TextView k, @NonNull View f, @NonNull TextView i, @NonNull TextView h, @NonNull LayoutWaterNoticeBinding m, @NonNull LayoutWaterAdBinding l) {
    this.rootView = rootView;
    this.c = c;
    this.e = e;
    this.j = j;
    this.d = d;
    this.g = g;
    this.k = k;
    this.f = f;
    this.i = i;
    this.h = h;
    this.m = m;
    this.l = l;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_water, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterBinding bind(@NonNull View rootView) {
    LinearLayout c = (LinearLayout) rootView;
    TextView e = rootView.findViewById(R.id.e);
    TextView j = rootView.findViewById(R.id.j);
    TextView d = rootView.findViewById(R.id.d);
    TextView g = rootView.findViewById(R.id.g);
    TextView k = rootView.findViewById(R.id.k);
    View f = rootView.findViewById(R.id.f);
    TextView i = rootView.findViewById(R.id.i);
    TextView h = rootView.findViewById(R.id.h);
    LayoutWaterNoticeBinding m = LayoutWaterNoticeBinding.bind(rootView.findViewById(R.id.m));
    LayoutWaterAdBinding l = LayoutWaterAdBinding.bind(rootView.findViewById(R.id.l));
    return new ActivityWaterBinding((LinearLayout) rootView, c, e, j, d, g, k, f, i, h, m, l);
  }
}
