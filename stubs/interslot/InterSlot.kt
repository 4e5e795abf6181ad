// Stand-in for the in-house ads SDK's interstitial cache slot; it never holds a loaded ad, so a
// show fails at once.
package interslot

import android.app.Activity
import callback.OpenAdCallback
import model.AdError
import model.AdInfo2

class InterSlot(placementId: String) {
    val key = SlotKey(placementId)

    fun currentInfo(): AdInfo2? = null

    fun show(activity: Activity, listener: OpenAdCallback) = listener.d(AdInfo2(key.key as String), AdError(-2001, "no fill"))
}

class SlotKey(val key: Any)
