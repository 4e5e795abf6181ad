/*
 * Binds layout_recipe_more, whose whole layout is one TextView used as the root. No children are
 * looked up, so text and click handling go through getRoot. Both inflate overloads lead to bind.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class LayoutRecipeMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutRecipeMoreBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecipeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the view without a parent and without attaching it anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecipeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the view to parent afterwards, so parent cannot be null in that
    // case.
    View root = inflater.inflate(R.layout.layout_recipe_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecipeMoreBinding bind(@NonNull View rootView) {
    // Callers binding an existing view must pass a TextView, or this cast throws.
    return new LayoutRecipeMoreBinding((TextView) rootView);
  }
}
