/*
 * Binds the fragment_news layout, which is a FrameLayout root holding a SwipeRefreshLayout, a
 * RecyclerView and a TextView kept in the field ivTop. inflate creates the tree and bind resolves
 * the three children by id, so a screen can wire refresh and the list from one object.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This field is typed as TextView, so callers get TextView methods on it directly.
   */
  @NonNull
  public final TextView ivTop;

  private FragmentNewsBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull TextView ivTop) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.ivTop = ivTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // rootView is already declared as a FrameLayout, so this cast always succeeds.
    return (FrameLayout) rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only affects layout params. Attaching is manual, and a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // The refresh layout and the list are each found from the root independently. bind does not
    // check how they are nested.
    SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    TextView ivTop = rootView.findViewById(R.id.ivTop);
    // The root must be a FrameLayout, otherwise the cast throws ClassCastException.
    return new FragmentNewsBinding((FrameLayout) rootView, refreshLayout, recyclerView, ivTop);
  }
}
