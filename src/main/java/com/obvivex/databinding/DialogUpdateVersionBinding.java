/*
 * Binds the dialog_update_version layout, which has a LinearLayout root and four TextViews:
 * btnCancel, btnUpdate, tvContent and tvVersion. inflate creates the tree, bind looks up the four
 * ids once, and the private constructor stores them as final fields.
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

public final class DialogUpdateVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvVersion;

  /**
   * Stores all five arguments unchanged; the class keeps no other state.
   */
  private DialogUpdateVersionBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnUpdate, @NonNull TextView tvContent, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.tvContent = tvContent;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout's root as the view bind sees. Attaching to
    // parent, when requested, happens afterwards.
    View root = inflater.inflate(R.layout.dialog_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateVersionBinding bind(@NonNull View rootView) {
    TextView btnCancel = rootView.findViewById(R.id.btnCancel);
    TextView btnUpdate = rootView.findViewById(R.id.btnUpdate);
    TextView tvContent = rootView.findViewById(R.id.tvContent);
    TextView tvVersion = rootView.findViewById(R.id.tvVersion);
    // All four children are TextView, so this order must follow the constructor exactly or a
    // mix-up goes unnoticed by the compiler.
    return new DialogUpdateVersionBinding((LinearLayout) rootView, btnCancel, btnUpdate, tvContent, tvVersion);
  }
}
