package pressurechart

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.obvivex.db.entity.BloodPressureEntity
import com.obvivex.ui.fragment.home.item.ItemPressureChartFragment
import settings.AppSettings

/** Redraws the home pressure card, under the lock mask while the pressure trend is locked. */
class PressureObserver(private val fragment: ItemPressureChartFragment, private val kind: Int) :
    Observer<List<BloodPressureEntity>> {
    override fun onChanged(entries: List<BloodPressureEntity>) {
        fragment.binding?.viewMask?.root?.isVisible = !AppSettings.pressureUnlocked && AppSettings.adsEnabled
        fragment.updateChart()
    }
}
