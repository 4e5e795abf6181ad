package jc

import adcallback.AdListener2
import android.view.View
import com.obvivex.databinding.ActivityStepBinding

/** The step screen's native ad: its card is hidden when no ad comes. */
class NativeAdListener(private val binding: ActivityStepBinding) : AdListener2() {
    override fun onAdFailed() {
        binding.viewAd.root.visibility = View.GONE
    }
}
