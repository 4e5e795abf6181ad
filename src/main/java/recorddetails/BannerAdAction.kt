package recorddetails

import adcallback.AdListener2
import android.view.View
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.obvivex.ui.activity.bloodglucose.BloodGlucoseRecordDetailsActivity

/** Shows the banner container once a banner is on screen. */
class BannerAdAction(private val activity: BloodGlucoseRecordDetailsActivity) : AdListener2() {
    override fun onAdShow(platform: Platform, showType: ShowType?) {
        activity.mViewBind.bannerAd.visibility = View.VISIBLE
    }
}
