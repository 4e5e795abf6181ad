package gd

import android.view.View
import util.ScreenUtils

/** Once [owner] is attached, gives [target] a top padding of the status bar plus [extraDp]. */
class AttachStateListener(private val owner: View, private val target: View, private val extraDp: Int) :
    View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        owner.removeOnAttachStateChangeListener(this)
        val top = ScreenUtils.getTopInset(target.context, extraDp) + ScreenUtils.getStatusBarHeight(target.context)
        target.setPadding(target.paddingLeft, top, target.paddingRight, target.paddingBottom)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
