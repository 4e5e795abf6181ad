/*
 * Gives typed access to the activity_news_original layout: a FrameLayout root with a toolbar row,
 * a back text, a title, a loading ProgressBar, a NewsWebView and a tvMore text. Views come from
 * bind, either directly on an existing root or through inflate, and each is looked up once by id
 * from the root.
 */
package com.obvivex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.appsinnova.android.bloodsugardiary.R;
import com.obvivex.ui.widget.NewsWebView;

public final class ActivityNewsOriginalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView ivToolbarBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressBar loadingPro;

  @NonNull
  public final NewsWebView webView;

  @NonNull
  public final TextView tvMore;

  private ActivityNewsOriginalBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout toolbar, @NonNull TextView ivToolbarBack, @NonNull TextView tvTitle, @NonNull ProgressBar loadingPro, @NonNull NewsWebView webView, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivToolbarBack = ivToolbarBack;
    this.tvTitle = tvTitle;
    this.loadingPro = loadingPro;
    this.webView = webView;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return (FrameLayout) rootView;
  }

  @NonNull
  public static ActivityNewsOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsOriginalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_news_original, parent, false);
    // Attaching happens only here, after inflation, and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsOriginalBinding bind(@NonNull View rootView) {
    LinearLayout toolbar = rootView.findViewById(R.id.toolbar);
    // Looked up from the root rather than from toolbar; findViewById on the root searches the
    // whole tree, so it is found wherever it sits.
    TextView ivToolbarBack = rootView.findViewById(R.id.ivToolbarBack);
    TextView tvTitle = rootView.findViewById(R.id.tvTitle);
    ProgressBar loadingPro = rootView.findViewById(R.id.loadingPro);
    // The generic findViewById result is cast to NewsWebView at assignment; a view of another
    // class under webView's id throws ClassCastException.
    NewsWebView webView = rootView.findViewById(R.id.webView);
    TextView tvMore = rootView.findViewById(R.id.tvMore);
    return new ActivityNewsOriginalBinding((FrameLayout) rootView, toolbar, ivToolbarBack, tvTitle, loadingPro, webView, tvMore);
  }
}
