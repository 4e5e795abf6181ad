/*
 * Binds layout_reminder_card: a LinearLayout root that wraps one ReminderCardView. Both inflate
 * overloads end in bind, which finds the card once by its reminderCard id and stores it so callers
 * can set it up through the field.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;
import com.obvivex.ui.view.ReminderCardView;

public final class LayoutReminderCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ReminderCardView, so its own methods are available without a cast.
   */
  @NonNull
  public final ReminderCardView reminderCard;

  private LayoutReminderCardBinding(@NonNull LinearLayout rootView, ReminderCardView reminderCard) {
    this.rootView = rootView;
    this.reminderCard = reminderCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReminderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReminderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its LayoutParams; adding the view to the parent happens only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_reminder_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReminderCardBinding bind(@NonNull View rootView) {
    // The cast to ReminderCardView happens on assignment, so a view of another type under this id
    // throws ClassCastException.
    ReminderCardView reminderCard = rootView.findViewById(R.id.reminderCard);
    return new LayoutReminderCardBinding((LinearLayout) rootView, reminderCard);
  }
}
