/*
 * Wraps the dialog_music_playlist layout: a LinearLayout root containing a RecyclerView with id
 * rvPlaylist. bind does the single lookup, and inflate creates the tree and then calls bind. The
 * binding only stores the RecyclerView reference and sets no adapter or layout manager.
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

public final class DialogMusicPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPlaylist;

  private DialogMusicPlaylistBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPlaylist) {
    this.rootView = rootView;
    this.rvPlaylist = rvPlaylist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_music_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicPlaylistBinding bind(@NonNull View rootView) {
    // The view under R.id.rvPlaylist must be an androidx RecyclerView, because the generic
    // findViewById result is cast to that type on assignment.
    RecyclerView rvPlaylist = rootView.findViewById(R.id.rvPlaylist);
    return new DialogMusicPlaylistBinding((LinearLayout) rootView, rvPlaylist);
  }
}
