package observer

import androidx.lifecycle.Observer
import com.obvivex.ui.activity.water.WaterActivity

/** Shows the water screen's progress whenever today's cup count changes. */
class WaterProgressObserver(private val activity: WaterActivity, private val kind: Int) : Observer<Int> {
    override fun onChanged(progress: Int) {
        activity.updateProgress(progress)
    }
}
