/*
 * Gives typed access to the views of the fragment_me screen, whose root is a NestedScrollView: a
 * header with two LinearLayouts, three TextViews and two ImageViews, then thirteen SettingItemView
 * rows and four plain View fields. A caller inflates or binds once and then reads the public
 * fields to set text, visibility and listeners; the binding itself sets nothing on any view. bind
 * makes one id lookup per field and passes the results to the private constructor in a fixed
 * order. Every field is final, so a different view tree needs a new binding rather than an update.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;
import com.obvivex.ui.view.SettingItemView;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * These are the header views. This class stores them without changing their state.
   */
  @NonNull
  public final LinearLayout clUserInfo;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivSync;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * These are the settings rows, each a SettingItemView. This binding assigns them no text, state
   * or click handling.
   */
  @NonNull
  public final SettingItemView itemExport;

  @NonNull
  public final SettingItemView itemLanguage;

  @NonNull
  public final SettingItemView itemRating;

  @NonNull
  public final SettingItemView itemShare;

  @NonNull
  public final SettingItemView itemContact;

  @NonNull
  public final SettingItemView itemAge;

  @NonNull
  public final SettingItemView itemPrivacy;

  @NonNull
  public final SettingItemView itemUpdate;

  @NonNull
  public final SettingItemView itemNotice;

  @NonNull
  public final SettingItemView itemReadNews;

  @NonNull
  public final SettingItemView itemUnit;

  @NonNull
  public final SettingItemView itemExitLogin;

  @NonNull
  public final SettingItemView itemDeleteAccount;

  /**
   * These four are typed only as View, so without a cast only View methods such as setVisibility
   * apply.
   */
  @NonNull
  public final View vLineShare;

  @NonNull
  public final View vLineUnit;

  @NonNull
  public final View vLineExitLogin;

  @NonNull
  public final View vLineDeleteAccount;

  /**
   * Takes the root plus twenty-four child views: seven header views, thirteen rows and four plain
   * Views. Parameters are positional and many share a type, so swapping two SettingItemView
   * arguments still compiles but binds rows to the wrong fields.
   */
  private FragmentMeBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout clUserInfo, @NonNull LinearLayout llLogin, @NonNull TextView tvLogin, @NonNull TextView tvUid, @NonNull TextView tvName, @NonNull ImageView ivSync, @NonNull ImageView ivAvatar, @NonNull SettingItemView itemExport, @NonNull SettingItemView itemLanguage, @NonNull SettingItemView itemRating, @NonNull SettingItemView itemShare, @NonNull SettingItemView itemContact, @NonNull SettingItemView itemAge, @NonNull SettingItemView itemPrivacy, @NonNull SettingItemView itemUpdate, @NonNull SettingItemView itemNotice, @NonNull SettingItemView itemReadNews, @NonNull SettingItemView itemUnit, @NonNull SettingItemView itemExitLogin, @NonNull SettingItemView itemDeleteAccount, @NonNull View vLineShare, @NonNull View vLineUnit, @NonNull View vLineExitLogin, @NonNull View vLineDeleteAccount) {
    this.rootView = rootView;
    this.clUserInfo = clUserInfo;
    this.llLogin = llLogin;
    this.tvLogin = tvLogin;
    this.tvUid = tvUid;
    this.tvName = tvName;
    this.ivSync = ivSync;
    this.ivAvatar = ivAvatar;
    this.itemExport = itemExport;
    this.itemLanguage = itemLanguage;
    this.itemRating = itemRating;
    this.itemShare = itemShare;
    this.itemContact = itemContact;
    this.itemAge = itemAge;
    this.itemPrivacy = itemPrivacy;
    this.itemUpdate = itemUpdate;
    this.itemNotice = itemNotice;
    this.itemReadNews = itemReadNews;
    this.itemUnit = itemUnit;
    this.itemExitLogin = itemExitLogin;
    this.itemDeleteAccount = itemDeleteAccount;
    this.vLineShare = vLineShare;
    this.vLineUnit = vLineUnit;
    this.vLineExitLogin = vLineExitLogin;
    this.vLineDeleteAccount = vLineDeleteAccount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and addView below performs the attach. Passing
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Each lookup searches the whole tree under the root. findViewById returns null for an id
    // missing from the layout, and the result is passed on without a check.
    LinearLayout clUserInfo = rootView.findViewById(R.id.clUserInfo);
    LinearLayout llLogin = rootView.findViewById(R.id.llLogin);
    TextView tvLogin = rootView.findViewById(R.id.tvLogin);
    TextView tvUid = rootView.findViewById(R.id.tvUid);
    TextView tvName = rootView.findViewById(R.id.tvName);
    ImageView ivSync = rootView.findViewById(R.id.ivSync);
    ImageView ivAvatar = rootView.findViewById(R.id.ivAvatar);
    // The thirteen rows are looked up in the same order as the constructor's row parameters, which
    // keeps the call below easy to compare.
    SettingItemView itemExport = rootView.findViewById(R.id.itemExport);
    SettingItemView itemLanguage = rootView.findViewById(R.id.itemLanguage);
    SettingItemView itemRating = rootView.findViewById(R.id.itemRating);
    SettingItemView itemShare = rootView.findViewById(R.id.itemShare);
    SettingItemView itemContact = rootView.findViewById(R.id.itemContact);
    SettingItemView itemAge = rootView.findViewById(R.id.itemAge);
    SettingItemView itemPrivacy = rootView.findViewById(R.id.itemPrivacy);
    SettingItemView itemUpdate = rootView.findViewById(R.id.itemUpdate);
    SettingItemView itemNotice = rootView.findViewById(R.id.itemNotice);
    SettingItemView itemReadNews = rootView.findViewById(R.id.itemReadNews);
    SettingItemView itemUnit = rootView.findViewById(R.id.itemUnit);
    SettingItemView itemExitLogin = rootView.findViewById(R.id.itemExitLogin);
    SettingItemView itemDeleteAccount = rootView.findViewById(R.id.itemDeleteAccount);
    View vLineShare = rootView.findViewById(R.id.vLineShare);
    View vLineUnit = rootView.findViewById(R.id.vLineUnit);
    View vLineExitLogin = rootView.findViewById(R.id.vLineExitLogin);
    View vLineDeleteAccount = rootView.findViewById(R.id.vLineDeleteAccount);
    // The root must be a NestedScrollView, or this cast throws ClassCastException. The arguments
    // must follow the constructor's order exactly.
    return new FragmentMeBinding((NestedScrollView) rootView, clUserInfo, llLogin, tvLogin, tvUid, tvName, ivSync, ivAvatar, itemExport, itemLanguage, itemRating, itemShare, itemContact, itemAge, itemPrivacy, itemUpdate, itemNotice, itemReadNews, itemUnit, itemExitLogin, itemDeleteAccount, vLineShare, vLineUnit, vLineExitLogin, vLineDeleteAccount);
  }
}
