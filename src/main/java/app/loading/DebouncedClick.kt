/*
 * Wraps click handlers so that taps within 500 ms of the last accepted one are dropped; each
 * extension call gives its view a fresh timer.
 */
package app.loading

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/** Runs [action] on a click unless the last accepted click was less than [interval] ms ago. */
class DebouncedClickListener(
    private val lastClickTime: Ref.LongRef,
    private val interval: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Zero means no click has been accepted yet. With an interval of 500, clicks at 1000 and
        // 1300 ms: the second is dropped, and one at 1500 runs.
        if (lastClickTime.element != 0L && now - lastClickTime.element < interval) return
        lastClickTime.element = now
        action(v)
    }
}

fun View.setDebouncedClick(action: (view: View) -> Unit) {
    setOnClickListener(DebouncedClickListener(Ref.LongRef(), 500L, action))
}

@JvmName("setDebouncedClickOn")
fun setDebouncedClick(view: View, action: (view: View) -> Unit) = view.setDebouncedClick(action)

fun View.debouncedClick(action: (view: View) -> Unit) = setDebouncedClick(action)

fun View.click(action: (view: View) -> Unit) = setDebouncedClick(action)
