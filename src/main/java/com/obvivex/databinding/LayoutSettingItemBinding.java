/*
 * Binds a LinearLayout-rooted row and exposes an ImageView, two TextViews and a plain View by id.
 * The inflate overloads create the tree and delegate to bind. Only bind performs lookups, so
 * holding an instance avoids repeated tree searches.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class LayoutSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as a plain View, so callers reach only View methods such as setVisibility unless they
   * cast.
   */
  @NonNull
  public final View vRedDot;

  private LayoutSettingItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull View vRedDot) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.vRedDot = vRedDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than through the inflater; true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingItemBinding bind(@NonNull View rootView) {
    // The lookups search the entire tree below rootView and return null for any id not present.
    ImageView ivIcon = rootView.findViewById(R.id.ivIcon);
    TextView tvTitle = rootView.findViewById(R.id.tvTitle);
    TextView tvContent = rootView.findViewById(R.id.tvContent);
    View vRedDot = rootView.findViewById(R.id.vRedDot);
    return new LayoutSettingItemBinding((LinearLayout) rootView, ivIcon, tvTitle, tvContent, vRedDot);
  }
}
