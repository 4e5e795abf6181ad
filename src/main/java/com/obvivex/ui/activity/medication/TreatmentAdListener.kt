/*
 * Hides ad views on the activity's empty-state binding: a failed ad hides only the inner
 * placeholder, while an empty ad hides the whole ad container.
 */
package com.obvivex.ui.activity.medication

import android.view.View
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import adcallback.AdListener2

class TreatmentAdListener(private val activity: TreatmentListActivity) :
  AdListener2() {
  override fun onAdFailed(platform: Platform, type: ShowType?, value: Double) {
    activity.emptyBinding.viewAd.placeholderAd.root.visibility = View.GONE
  }

  override fun onAdEmpty() {
    activity.emptyBinding.viewAd.root.visibility = View.GONE
  }
}
