// Stand-in for the in-house ads SDK's header bidding. No bidding server is reached, so a bid
// completes at once with no bid results.
package bid

import android.util.LongSparseArray
import com.optimobi.ads.ad.data.OptAdInfoInner

class AdInfo2(@JvmField val price: Double, @JvmField val currency: String, @JvmField var status: String?, @JvmField val extra: Any?)

interface BidCallback {
    fun onBidComplete(adInfoMap: LongSparseArray<AdInfo2>)
}

object BidManager {
    @JvmStatic
    fun bid(placementId: String?, list: List<OptAdInfoInner>, callback: BidCallback) = callback.onBidComplete(LongSparseArray())
}
