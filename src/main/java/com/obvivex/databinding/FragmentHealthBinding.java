/*
 * Binds the fragment_health layout, whose root is a NestedScrollView. The root is exposed twice,
 * as getRoot() and as scrollView. Four included layouts are exposed as nested bindings for heart,
 * pressure, ad placeholder and recipe-more sections, next to a title TextView and a RecyclerView.
 * bind does all lookups inside a single constructor call, and inflate only builds the tree and
 * passes the root to it.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class FragmentHealthBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Not looked up by id. The constructor sets it to the root itself, so scrollView and getRoot()
   * return the same NestedScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LayoutHealthHeartBinding viewHeart;

  @NonNull
  public final LayoutHealthPressureBinding viewPressure;

  @NonNull
  public final LayoutNative1PlaceholderBinding viewAd;

  @NonNull
  public final TextView tvRecipeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutRecipeMoreBinding viewRecipeMore;

  /**
   * Has no scrollView parameter, because that field is derived from rootView.
   */
  private FragmentHealthBinding(@NonNull NestedScrollView rootView, @NonNull LayoutHealthHeartBinding viewHeart,
      @NonNull LayoutHealthPressureBinding viewPressure, @NonNull LayoutNative1PlaceholderBinding viewAd,
      @NonNull TextView tvRecipeTitle, @NonNull RecyclerView recyclerView, @NonNull LayoutRecipeMoreBinding viewRecipeMore) {
    this.rootView = rootView;
    this.scrollView = rootView;
    this.viewHeart = viewHeart;
    this.viewPressure = viewPressure;
    this.viewAd = viewAd;
    this.tvRecipeTitle = tvRecipeTitle;
    this.recyclerView = recyclerView;
    this.viewRecipeMore = viewRecipeMore;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached so bind gets the NestedScrollView root rather than parent. Attaching, when
    // asked, follows with addView.
    View root = inflater.inflate(R.layout.fragment_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so the lookups run in this order. tvRecipeTitle and
    // recyclerView need no local variable because findViewById's generic result takes the
    // constructor's parameter types, TextView and RecyclerView; a view of another class throws
    // ClassCastException.
    return new FragmentHealthBinding((NestedScrollView) rootView,
        LayoutHealthHeartBinding.bind(rootView.findViewById(R.id.viewHeart)),
        LayoutHealthPressureBinding.bind(rootView.findViewById(R.id.viewPressure)),
        LayoutNative1PlaceholderBinding.bind(rootView.findViewById(R.id.viewAd)),
        rootView.findViewById(R.id.tvRecipeTitle), rootView.findViewById(R.id.recyclerView),
        LayoutRecipeMoreBinding.bind(rootView.findViewById(R.id.viewRecipeMore)));
  }
}
