/*
 * Shows a dialog in which the lottieView animation plays, loads a native ad into its ad slot, and
 * closes itself when that animation ends. initView logs a show event, attaches the animation
 * listener and asks AdManager for the ad. WaterDrinkingAdListener then switches the ad container
 * and its placeholder between hidden and shown as the ad loads. On dismissal, onDismiss runs the
 * constructor callback after the base handling.
 */
package com.obvivex.ui.dialog

import android.animation.Animator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import ads.AdManager
import com.ads.base.model.NativeViewType
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.frame.mvvm.base.fragment.BaseVbDialogFragment
import com.obvivex.databinding.DialogWaterDrinkingBinding
import app.analytics.Analytics
import util.DensityUtil
import adcallback.AdListener2
import storage.AgentStorage

class WaterDrinkingDialog(
    private val dismissCallback: () -> Unit = {}
) : BaseVbDialogFragment<DialogWaterDrinkingBinding>() {

    // Builds the base dialog and, if it has a window, passes that window to
    // DensityUtil.setTransparentStatusBar with true; a dialog without a window is returned
    // unchanged.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let { DensityUtil.setTransparentStatusBar(it, true) }
        return dialog
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Restored after the screen was recreated, it has lost its callbacks: it closes.
        if (savedInstanceState != null) return dismiss()
        // When binding is null, nothing is logged, no listener is attached and no ad is requested.
        binding?.let {
            Analytics.logEvent("Sum_DrinkingHome_Show", false)
            AgentStorage.setTopMargin(it.viewAd.root, 0)
            // Close the dialog once the drinking animation has finished
            it.lottieView.addAnimatorListener(object : Animator.AnimatorListener {
                // Only onAnimationEnd acts; cancel, repeat and start are deliberately empty.
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    dismiss()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            // Renders the ad into rlAd with the Native11 layout under the "Water_Drinking" scene;
            // the listener gets this binding so it can change view visibility.
            AdManager.showNativeAd(
                viewGroup = it.viewAd.rlAd,
                nativeViewType = NativeViewType.Native11,
                scene = "Water_Drinking",
                listener = WaterDrinkingAdListener(it)
            )
        }
    }

    // A nested class rather than an inner one, so it reaches the views only through the binding it
    // is given.
    class WaterDrinkingAdListener(private val binding: DialogWaterDrinkingBinding) :
        AdListener2() {
        override fun onAdLoaded(platform: Platform, type: ShowType, value: Double) {
            // Once the ad has loaded, the placeholder is removed from the layout and the ad
            // container is made visible.
            binding.viewAd.placeholderAd.root.visibility = View.GONE
            binding.viewAd.root.visibility = View.VISIBLE
        }

        override fun onAdLoading() {
            // INVISIBLE rather than GONE, so the container keeps its space while loading.
            binding.viewAd.root.visibility = View.INVISIBLE
        }
    }

    // The base dismissal runs first, then the callback, whatever path closed the dialog.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback.invoke()
    }
}
