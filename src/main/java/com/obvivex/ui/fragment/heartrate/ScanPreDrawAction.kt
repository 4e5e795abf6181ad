package com.obvivex.ui.fragment.heartrate

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.obvivex.databinding.FragmentHeartRateMainBinding

/** Once the heart has its size, sweeps the scan line down over it and back, without end. */
class ScanPreDrawAction(
    private val scan: View,
    private val fragment: HeartRateMainFragment,
    private val binding: FragmentHeartRateMainBinding,
) : Runnable {
    override fun run() {
        ObjectAnimator.ofFloat(scan, View.TRANSLATION_Y, 0f, (binding.clHeart.height - scan.height).toFloat()).apply {
            duration = 2300L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }
}
