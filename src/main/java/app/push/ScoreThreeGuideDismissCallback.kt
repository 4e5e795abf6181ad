/*
 * Dismiss callback for `ScoreGuideThreeDialog`; it enqueues the SCORE popup and ignores which
 * fragment it receives.
 */
package app.push

import androidx.fragment.app.DialogFragment
import popup.ThirdAuthManager

@Suppress("ClassName", "UNUSED_ANONYMOUS_PARAMETER")
object ScoreThreeGuideDismissCallback : Function1<DialogFragment, Unit> {
    override fun invoke(it: DialogFragment) {
        ThirdAuthManager.enqueue(ThirdAuthManager.PopupType.SCORE)
    }
}
