/*
 * Gives typed access to the views of the location choice dialog: a close action, two city items
 * and their two labels. The inflate methods build the layout and pass its root to bind, which
 * finds each view by id and keeps it in a final field. The root must be a LinearLayout, because
 * bind casts it to one.
 */
package com.weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;

public final class DialogLocationChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View actionClose;

  @NonNull
  public final View itemCity1;

  @NonNull
  public final View itemCity2;

  @NonNull
  public final TextView tvFirstCity;

  @NonNull
  public final TextView tvSecondCity;

  private DialogLocationChooseBinding(@NonNull LinearLayout rootView, @NonNull View actionClose, @NonNull View itemCity1, @NonNull View itemCity2, @NonNull TextView tvFirstCity, @NonNull TextView tvSecondCity) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.itemCity1 = itemCity1;
    this.itemCity2 = itemCity2;
    this.tvFirstCity = tvFirstCity;
    this.tvSecondCity = tvSecondCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching, when asked, is done separately,
    // and then the parent must not be null.
    View root = inflater.inflate(R.layout.dialog_location_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The two item views and the two label views are separate lookups, so a click on an item and the
   * text of its city are reached through different fields.
   */
  @NonNull
  public static DialogLocationChooseBinding bind(@NonNull View rootView) {
    View actionClose = rootView.findViewById(R.id.action_close);
    View itemCity1 = rootView.findViewById(R.id.item_city1);
    View itemCity2 = rootView.findViewById(R.id.item_city2);
    TextView tvFirstCity = rootView.findViewById(R.id.tv_first_city);
    TextView tvSecondCity = rootView.findViewById(R.id.tv_second_city);
    return new DialogLocationChooseBinding((LinearLayout) rootView, actionClose, itemCity1, itemCity2, tvFirstCity, tvSecondCity);
  }
}

