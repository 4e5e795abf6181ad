package dataexport

import androidx.lifecycle.Observer
import com.obvivex.ui.fragment.home.MeFragment

/** Shows the export's loading dialog while an export is written and closes it after. */
class ExportDataObserver(private val fragment: MeFragment, @Suppress("unused") private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val dialog = fragment.exportLoadingDialog
        if (value && !dialog.isAdded) dialog.showDialog(fragment.parentFragmentManager)
        if (!value && dialog.isAdded) dialog.dismissAllowingStateLoss()
    }
}
