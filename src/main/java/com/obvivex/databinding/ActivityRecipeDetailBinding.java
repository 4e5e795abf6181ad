/*
 * Holds the views of the recipe-detail layout: an image, three text views and a linear container,
 * all under a scrolling root. The inflate methods create the tree and pass it to bind. bind looks
 * each child up by id and hands the results straight to the private constructor.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class ActivityRecipeDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMacros;

  /**
   * Holds the container itself; the binding does not add or remove its children.
   */
  @NonNull
  public final LinearLayout llNutrition;

  private ActivityRecipeDetailBinding(@NonNull ScrollView rootView, @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvDesc, @NonNull TextView tvMacros, @NonNull LinearLayout llNutrition) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvDesc = tvDesc;
    this.tvMacros = tvMacros;
    this.llNutrition = llNutrition;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecipeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecipeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false. Otherwise addView is called on null.
    View root = inflater.inflate(R.layout.activity_recipe_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecipeDetailBinding bind(@NonNull View rootView) {
    // The generic findViewById result takes the type of each constructor parameter, so a view of
    // another type with the same id fails only at runtime. Three of the arguments are TextViews,
    // so swapping two of them would still compile and bind the wrong views.
    return new ActivityRecipeDetailBinding((ScrollView) rootView, rootView.findViewById(R.id.ivIcon), rootView.findViewById(R.id.tvName),
        rootView.findViewById(R.id.tvDesc), rootView.findViewById(R.id.tvMacros), rootView.findViewById(R.id.llNutrition));
  }
}
