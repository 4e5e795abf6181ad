/*
 * Shows the completion page after a dose is marked, with a close button and a native ad loaded
 * into the ad container under the MR_Complete placement. The nested listener keeps the binding and
 * hides parts of the ad block as the ad reports back.
 */
package com.obvivex.ui.activity.medication

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.ads.base.model.NativeViewType
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.frame.mvvm.base.viewmodel.BaseViewModel
import com.obvivex.databinding.ActivityFinishTreatmentBinding
import com.obvivex.ui.base.BaseActivity
import ads.AdManager
import adlistener.NativeAdListener

class TreatmentFinishActivity : BaseActivity<BaseViewModel, ActivityFinishTreatmentBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        window.statusBarColor = Color.TRANSPARENT
        actionBar?.hide()

        getBinding().ivClose.setOnClickListener {
            finish()
        }

        AdManager.showNativeAd(
            getBinding().viewAd.rlAd,
            NativeViewType.Native1,
            "MR_Complete",
            AdListener(getBinding())
        )
    }

    /**
     * As a nested class rather than an inner one, it has no implicit reference to the activity,
     * only the binding passed in.
     */
    class AdListener(val mBinding: ActivityFinishTreatmentBinding) : NativeAdListener() {
        override fun onAdFailed(platform: Platform, showType: ShowType?, amount: Double) {
            // On failure only the placeholder is hidden, so the ad container root stays visible.
            mBinding.viewAd.placeholderAd.root.visibility = View.GONE
        }

        override fun onAdHidden() {
            // When the ad is hidden the whole ad block is removed from the layout.
            mBinding.viewAd.root.visibility = View.GONE
        }
    }

    companion object
}
