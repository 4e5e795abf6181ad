/*
 * Binds the science-description layout: a toolbar with two text views, an included no-network
 * block, a content container and a title. bind resolves the plain views by id. It wraps the
 * included block's root in its own LayoutCommonNoNetworkBinding, so that block's views are reached
 * through viewNoNetwork, not through fields here. Both inflate paths end in bind, so the nested
 * binding exists whichever entry point is used.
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

public final class ActivityScienceDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView even though its name suggests an image; the field type is what the
   * lookup in bind produces.
   */
  @NonNull
  public final TextView ivToolbarBack;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * A nested binding for an included layout, not a single view.
   */
  @NonNull
  public final LayoutCommonNoNetworkBinding viewNoNetwork;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView tvTitle;

  private ActivityScienceDescBinding(@NonNull LinearLayout rootView, @NonNull TextView ivToolbarBack, @NonNull TextView tvToolbarTitle, @NonNull LayoutCommonNoNetworkBinding viewNoNetwork, @NonNull LinearLayout contentContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivToolbarBack = ivToolbarBack;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewNoNetwork = viewNoNetwork;
    this.contentContainer = contentContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return (LinearLayout) rootView;
  }

  @NonNull
  public static ActivityScienceDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScienceDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_science_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScienceDescBinding bind(@NonNull View rootView) {
    TextView ivToolbarBack = rootView.findViewById(R.id.ivToolbarBack);
    TextView tvToolbarTitle = rootView.findViewById(R.id.tvToolbarTitle);
    // The include's root is found by the include's id, then passed to the nested binding's own
    // bind. That bind is a separate step from the plain lookups around it.
    LayoutCommonNoNetworkBinding viewNoNetwork = LayoutCommonNoNetworkBinding.bind(rootView.findViewById(R.id.viewNoNetwork));
    LinearLayout contentContainer = rootView.findViewById(R.id.contentContainer);
    TextView tvTitle = rootView.findViewById(R.id.tvTitle);
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new ActivityScienceDescBinding((LinearLayout) rootView, ivToolbarBack, tvToolbarTitle, viewNoNetwork, contentContainer, tvTitle);
  }
}
