// Stand-in for the in-house ads SDK's header bidding. No bidding server is reached, so a bid
// completes at once with no bid results.
package bid

import android.util.LongSparseArray
import com.optimobi.ads.ad.data.OptAdInfoInner
import model.AdInfo2

interface BidCallback {
    fun onBidComplete(adInfoMap: LongSparseArray<AdInfo2>)
}

object BidManager {
    @JvmStatic
    fun bid(placementId: String?, list: List<OptAdInfoInner>, callback: BidCallback) = callback.onBidComplete(LongSparseArray())
}
