/*
 * Mirrors WebView load progress on the loadingPro bar, keeping it visible below 100 and hiding it
 * once progress reaches 100.
 */
package com.obvivex.ui.activity.news

import android.view.View
import com.obvivex.databinding.ActivityNewsOriginalBinding
import sc.WebProgressListener

class ProgressListener(private val binding: ActivityNewsOriginalBinding) : WebProgressListener {
  override fun onProgressChanged(progress: Int) {
    binding.loadingPro.setProgress(progress)
    binding.loadingPro.visibility = if (progress < 100) View.VISIBLE else View.GONE
  }

  override fun isReady() {
  }
}
