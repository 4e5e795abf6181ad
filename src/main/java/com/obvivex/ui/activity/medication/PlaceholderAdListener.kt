/*
 * Hides the bound placeholder ad view when an ad reports failure; it overrides no other
 * AdListener2 callback.
 */
package com.obvivex.ui.activity.medication

import android.view.View
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.obvivex.databinding.LayoutNative1NoBgPlaceholderBinding
import adcallback.AdListener2

class PlaceholderAdListener(private val binding: LayoutNative1NoBgPlaceholderBinding) :
  AdListener2() {
  override fun onAdFailed(platform: Platform, type: ShowType?, value: Double) {
    binding.placeholderAd.root.visibility = View.GONE
  }
}
