/*
 * Gathers view helpers: a looping scale pulse tracked per view id, debounced click setup, and top
 * padding for the status bar. Running pulses live in a shared map, so a later start or cancel on
 * the same id finds the set.
 */
package app.loading

import util.ScreenUtils
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import gd.AttachStateListener
import kotlin.jvm.internal.Ref

object ViewPulseAnimations {
    // Running pulse animations, keyed by the view id followed by "0".
    val animatorSets = HashMap<String, AnimatorSet?>()

    fun startPulse(view: View) {
        // Views sharing an id share one key; two views with no id both map to "-10", so starting
        // one cancels the other's pulse.
        val key = "${view.id}0"
        if (animatorSets[key] != null) {
            animatorSets[key]?.cancel()
        }

        // Each axis goes 1 to 1.1 to 1 and repeats forever in reverse, so the pulse runs until
        // cancelPulse.
        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 1.1f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 1.1f, 1f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        animatorSets[key] = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            interpolator = LinearInterpolator()
            // The set's duration is applied to each child animator, so one scale cycle takes 1600
            // ms.
            duration = 1600
        }

        animatorSets[key]?.start()
    }

    fun cancelPulse(view: View) {
        val key = "${view.id}0"
        animatorSets[key]?.cancel()
        animatorSets[key] = null
    }

    /**
     * Each call passes a fresh LongRef and a 500 ms interval, so separate listeners keep their own
     * last-click time.
     */
    fun View.setDebouncedClick(action: (view: View) -> Unit) {
        setOnClickListener(
            DebouncedClickListener(
                lastClickTime = Ref.LongRef(),
                interval = 500L,
                action = action
            )
        )
    }

    /**
     * The JvmName keeps this from clashing with the extension, which also compiles to a method
     * taking View and a function.
     */
    @JvmName("setDebouncedClickOn")
    fun setDebouncedClick(view: View, action: (view: View) -> Unit) = view.setDebouncedClick(action)

    fun onClick(view: View, action: (view: View) -> Unit) = view.setDebouncedClick(action)

    fun applyStatusBarPadding(view: View) {
        // An unattached view gets an AttachStateListener instead of padding now.
        if (ViewCompat.isAttachedToWindow(view)) {
            val statusBarHeight = ScreenUtils.getStatusBarHeight(view.context)
            // The new top padding is the ScreenUtils top inset plus the status bar height,
            // replacing any earlier top padding.
            val totalHeight = ScreenUtils.getTopInset(view.context, 0) + statusBarHeight
            view.setPadding(view.paddingLeft, totalHeight, view.paddingRight, view.paddingBottom)
        } else {
            view.addOnAttachStateChangeListener(
                AttachStateListener(
                    view,
                    view,
                    0
                ))
        }
    }
}
