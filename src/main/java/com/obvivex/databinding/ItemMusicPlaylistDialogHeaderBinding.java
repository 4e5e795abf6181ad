/*
 * Binds the item_music_playlist_dialog_header layout: a LinearLayout root with one ImageView and
 * one TextView. inflate creates the view and delegates to bind, which finds both children by id so
 * a dialog or list can fill them through plain fields.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class ItemMusicPlaylistDialogHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final TextView tvTimer;

  private ItemMusicPlaylistDialogHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTimer, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.ivTimer = ivTimer;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicPlaylistDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicPlaylistDialogHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attaching is done by hand. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_music_playlist_dialog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicPlaylistDialogHeaderBinding bind(@NonNull View rootView) {
    // Each child is found once from the root, and an absent id yields null.
    ImageView ivTimer = rootView.findViewById(R.id.ivTimer);
    TextView tvTimer = rootView.findViewById(R.id.tvTimer);
    // This cast throws ClassCastException for any root other than a LinearLayout.
    return new ItemMusicPlaylistDialogHeaderBinding((LinearLayout) rootView, ivTimer, tvTimer);
  }
}
