package app.home.ui

import android.view.View
import com.obvivex.databinding.FragmentTrackerBinding

/** Shows the tracker page [index] when its title is tapped. */
class TrackerTabClickListener(private val binding: FragmentTrackerBinding, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.viewPager.currentItem = index
    }
}
