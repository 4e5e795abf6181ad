// Stand-in for the in-house ads SDK's banner slot; it never holds a loaded ad.
package slot

import bannerad.AdRequest
import model.AdInfo2

class AdSlot(position: String) {
    val request: Any = AdRequest(1, position)

    fun currentInfo(): AdInfo2? = null
}
