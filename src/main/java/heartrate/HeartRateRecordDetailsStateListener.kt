/*
 * Makes the record details ad container visible once an ad is shown, whatever its platform or show
 * type; this listener never hides it.
 */
package heartrate

import adcallback.AdListener2
import android.view.View
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.obvivex.ui.activity.heartrate.HeartRateRecordDetailsActivity

class HeartRateRecordDetailsStateListener(
    private val activity: HeartRateRecordDetailsActivity
) : AdListener2() {

    override fun onAdShow(platform: Platform, showType: ShowType?) {
        activity.binding.adContainer.visibility = View.VISIBLE
    }
}
