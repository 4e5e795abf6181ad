/*
 * Fades the news page's "more" button out when the WebView scrolls down by more than 30, and back
 * in on any upward scroll.
 */
package com.obvivex.ui.activity.news

import android.view.View
import com.obvivex.databinding.ActivityNewsOriginalBinding
import logging.Logger
import sc.OnScrollChangedCallback

class ScrollListener(private val binding: ActivityNewsOriginalBinding) : OnScrollChangedCallback {
  override fun onScrollChanged(dy: Int) {
    Logger.log("setOnScrollChangedCallback dy:$dy")
    if (dy > 30 && binding.tvMore.alpha == 1f) {
      binding.tvMore.animate()
        .setDuration(500)
        .alpha(0f)
        .setListener(FadeOutListener(binding))
    } else if (dy < 0 && binding.tvMore.alpha == 0f) {
      binding.tvMore.visibility = View.VISIBLE
      // Clears the fade-out listener, which the shared animator would otherwise keep and run again
      // when this fade-in ends.
      binding.tvMore.animate().setListener(null)
      binding.tvMore.animate()
        .setDuration(500)
        .alpha(1f)
    }
  }
}
