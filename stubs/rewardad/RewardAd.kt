// Stand-in for the in-house ads SDK's rewarded ad: its loader carries the placement id.
package rewardad

import loader.NativeAdLoader

class RewardAd(placementId: String) {
    val adLoader: Any = NativeAdLoader(placementId, 3)
}
