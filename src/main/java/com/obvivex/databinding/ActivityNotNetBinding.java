/*
 * Binds the activity_not_net layout, a LinearLayout root with a single tvGo TextView, so the
 * activity can reach that view without its own lookup. inflate creates the tree detached,
 * optionally adds it to parent, and hands the root to bind.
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

public final class ActivityNotNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGo;

  private ActivityNotNetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGo) {
    this.rootView = rootView;
    this.tvGo = tvGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotNetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_not_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotNetBinding bind(@NonNull View rootView) {
    // tvGo is found by searching the whole tree under the root, not only its direct children.
    TextView tvGo = rootView.findViewById(R.id.tvGo);
    // Casting to LinearLayout requires the layout's root element to be one.
    return new ActivityNotNetBinding((LinearLayout) rootView, tvGo);
  }
}
