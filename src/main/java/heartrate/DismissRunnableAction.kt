/*
 * Adapts a Runnable into a dialog callback that ignores the dialog it receives.
 */
package heartrate

import androidx.fragment.app.DialogFragment

class DismissRunnableAction(private val runnable: Runnable) : Function1<DialogFragment, Unit> {
    override fun invoke(dialog: DialogFragment) {
        runnable.run()
    }
}
