/*
 * Binds the activity_developing layout, exposing its LinearLayout root and two TextViews,
 * tvContent and llReward. inflate creates the tree, and bind finds both children by id before
 * building the object with fixed fields.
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

public final class ActivityDevelopingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * Despite the ll prefix, both the field and its lookup are typed TextView, so LinearLayout
   * methods are not available on it.
   */
  @NonNull
  public final TextView llReward;

  private ActivityDevelopingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView llReward) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.llReward = llReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevelopingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevelopingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_developing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevelopingBinding bind(@NonNull View rootView) {
    TextView tvContent = rootView.findViewById(R.id.tvContent);
    // findViewById takes TextView as its type from the local variable. A view of another type with
    // this id therefore fails with ClassCastException right here, while a missing id gives null.
    TextView llReward = rootView.findViewById(R.id.llReward);
    return new ActivityDevelopingBinding((LinearLayout) rootView, tvContent, llReward);
  }
}
