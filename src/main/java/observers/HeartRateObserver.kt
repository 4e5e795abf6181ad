package observers

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.obvivex.db.entity.HeartRateEntity
import com.obvivex.ui.fragment.home.item.ItemHeartRateChartFragment
import settings.AppSettings

/** Draws the home heart card, under the lock mask while the heart-rate trend is locked. */
class HeartRateObserver(private val fragment: ItemHeartRateChartFragment, private val kind: Int) : Observer<List<HeartRateEntity>> {
    override fun onChanged(records: List<HeartRateEntity>) {
        fragment.binding?.viewMask?.root?.isVisible = !AppSettings.heartRateUnlocked && AppSettings.adsEnabled
        fragment.updateChart()
    }
}
