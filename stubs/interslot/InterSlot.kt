// Stand-in for the in-house ads SDK's interstitial cache slot; it never holds a loaded ad.
package interslot

import model.AdInfo2

class InterSlot(placementId: String) {
    val key = SlotKey(placementId)

    fun currentInfo(): AdInfo2? = null
}

class SlotKey(val key: Any)
