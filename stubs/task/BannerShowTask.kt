// Stand-in for the in-house ads SDK's banner show task: puts the banner's view in its container.
package task

import android.view.View
import android.view.ViewGroup
import com.optimobi.ads.optActualAd.ad.ActualAdBanner
import runtime.AdFlags

class BannerShowTask(val banner: ActualAdBanner, val container: ViewGroup, val flags: AdFlags) : Runnable {
    override fun run() {
        val view = banner.A as? View ?: return
        container.removeAllViews()
        container.addView(view)
        banner.view = view
    }
}
