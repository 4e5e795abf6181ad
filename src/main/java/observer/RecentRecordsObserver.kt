/*
 * Hands each new list of heart-rate record rows straight to the fragment's record adapter, which
 * replaces the rows it showed.
 */
package observer

import androidx.lifecycle.Observer
import com.obvivex.ui.adapter.HeartRateRecordAdapter.ListData
import com.obvivex.ui.fragment.heartrate.HeartRateMainFragment

/** Shows the measure tab's recent records. */
class RecentRecordsObserver(private val fragment: HeartRateMainFragment, private val kind: Int) : Observer<List<ListData>> {
    override fun onChanged(rows: List<ListData>) {
        fragment.recordAdapter.setList(rows)
    }
}
