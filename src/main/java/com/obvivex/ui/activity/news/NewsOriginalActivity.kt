/*
 * Shows a web page in a WebView whose address arrives as the "key_data" extra, and shows that same
 * string as the title. The address survives recreation through onSaveInstanceState. Progress and
 * scroll events go to ProgressListener and ScrollListener, and back presses walk the page history
 * before closing.
 */
package com.obvivex.ui.activity.news

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.appsinnova.android.bloodsugardiary.R
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivityNewsOriginalBinding
import com.obvivex.ui.base.BaseActivity
import app.loading.setDebouncedClick
import statusbar.StatusBarUtils

class NewsOriginalActivity :
  BaseActivity<BaseViewModel, ActivityNewsOriginalBinding>() {
  companion object Launcher {
    /**
     * Passes data under "key_data", the same key that initView and onSaveInstanceState use; a null
     * data leaves newsUrl unset.
     */
    fun start(context: Activity, data: String?) {
      val intent = Intent()
      intent.setClass(context, NewsOriginalActivity::class.java)
      intent.putExtra("key_data", data)
      context.startActivity(intent)
    }
  }

  private var newsUrl: String? = null

  override fun initView(savedInstanceState: Bundle?) {
    if (savedInstanceState != null) {
      (savedInstanceState.getString("key_data"))?.let { newsUrl = it }
    }
    // Read after the saved state, so a non-null intent extra wins over the restored value.
    intent.getStringExtra("key_data")?.let { newsUrl = it }
    val binding = mViewBind

    val isDark = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    setupStatusBar(isDark, binding.toolbar)
    StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.c1))

    binding.tvTitle.text = newsUrl
    binding.webView.setProgressListener(ProgressListener(binding))
    binding.webView.setOnScrollChangedCallback(ScrollListener(binding))
    binding.webView.loadUrl(newsUrl ?: "")
    binding.tvMore.setDebouncedClick {
      finish()
    }
    binding.ivToolbarBack.setDebouncedClick {
      finish()
    }
    // Fade out the "more" button a few seconds after opening
    binding.tvMore.postDelayed({
      binding.tvMore.animate()
        .setDuration(500L)
        .alpha(0f)
        .setListener(FadeOutListener(binding))
    }, 3000L)
  }

  override
  fun onBackPressed() {
    // Steps back through the WebView history first; the activity closes only when no earlier page
    // exists.
    if (mViewBind.webView.canGoBack()) {
      mViewBind.webView.goBack()
    } else {
      super.onBackPressed()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    stateSaved = true
    newsUrl?.let { outState.putString("key_data", it) }
  }
}
