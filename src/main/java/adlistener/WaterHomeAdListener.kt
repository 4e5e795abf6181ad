package adlistener

import adcallback.AdListener2
import android.view.View
import com.obvivex.databinding.ActivityWaterBinding

/** The water screen's native ad: its card is hidden when no ad comes. */
class WaterHomeAdListener(private val binding: ActivityWaterBinding) : AdListener2() {
    override fun onAdFailed() {
        binding.layoutAd.root.visibility = View.GONE
    }
}
