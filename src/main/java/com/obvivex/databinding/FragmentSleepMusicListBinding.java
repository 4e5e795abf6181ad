/*
 * Binds the fragment_sleep_music_list layout, a LinearLayout root with the RecyclerView rv and the
 * LinearLayout llEmpty. bind finds both once; the binding shows or hides neither of them, so that
 * choice belongs to the caller.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class FragmentSleepMusicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout llEmpty;

  private FragmentSleepMusicListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv, @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.rv = rv;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepMusicListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. attachToParent true with a null parent fails at
    // the addView call.
    View root = inflater.inflate(R.layout.fragment_sleep_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepMusicListBinding bind(@NonNull View rootView) {
    // Each child is looked up once by id from the root, and a missing id gives null.
    RecyclerView rv = rootView.findViewById(R.id.rv);
    LinearLayout llEmpty = rootView.findViewById(R.id.llEmpty);
    // This cast requires a LinearLayout root and otherwise throws ClassCastException.
    return new FragmentSleepMusicListBinding((LinearLayout) rootView, rv, llEmpty);
  }
}
