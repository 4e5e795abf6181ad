// Stand-in for the in-house ads SDK's shown ad (native or banner): removed from its container on destroy.
package display

import android.view.View
import android.view.ViewGroup

open class NativeAd {
    var view: View? = null

    open fun destroy() {
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        view = null
    }
}
