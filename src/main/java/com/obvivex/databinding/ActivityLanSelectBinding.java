/*
 * Binds the activity_lan_select layout: a LinearLayout root holding the rvLanguage list, a
 * tvConfirm text and an included placeholder section wrapped in its own
 * LayoutNative1PlaceholderBinding. bind looks up the plain views by id and hands the included
 * section's root to the nested binding's bind, so the section's views are reached as viewAd's
 * members.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class ActivityLanSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final LayoutNative1PlaceholderBinding viewAd;

  private ActivityLanSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLanguage, @NonNull TextView tvConfirm, @NonNull LayoutNative1PlaceholderBinding viewAd) {
    this.rootView = rootView;
    this.rvLanguage = rvLanguage;
    this.tvConfirm = tvConfirm;
    this.viewAd = viewAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is this layout's root; attaching happens below only
    // on request.
    View root = inflater.inflate(R.layout.activity_lan_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanSelectBinding bind(@NonNull View rootView) {
    RecyclerView rvLanguage = rootView.findViewById(R.id.rvLanguage);
    TextView tvConfirm = rootView.findViewById(R.id.tvConfirm);
    // The id viewAd names the root of the included layout, so its view is passed to the nested
    // binding rather than stored as a plain View.
    LayoutNative1PlaceholderBinding viewAd = LayoutNative1PlaceholderBinding.bind(rootView.findViewById(R.id.viewAd));
    return new ActivityLanSelectBinding((LinearLayout) rootView, rvLanguage, tvConfirm, viewAd);
  }
}
