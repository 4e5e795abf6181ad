/*
 * Enqueues the SCORE popup whenever it is invoked, whichever `DialogFragment` is passed.
 */
package app.push

import androidx.fragment.app.DialogFragment
import popup.ThirdAuthManager

@Suppress("ClassName", "UNUSED_ANONYMOUS_PARAMETER")
object ScoreDismissCallback : Function1<DialogFragment, Unit> {
    override fun invoke(it: DialogFragment) {
        ThirdAuthManager.enqueue(ThirdAuthManager.PopupType.SCORE)
    }
}
