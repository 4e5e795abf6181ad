/*
 * Loads tracker head data in the calling coroutine, then on Main shows or hides parts of the
 * tracker screen based on recordCount in the result's second value.
 */
package app.home.ui

import android.view.View
import com.obvivex.databinding.FragmentTrackerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tracker.TrackerRepository

class TrackerHeadRefreshJob(private val binding: FragmentTrackerBinding) {

    suspend operator fun invoke() {
        val head = TrackerRepository.loadHeadData()
        withContext(Dispatchers.Main) {
            // With zero records, the top layout shows, the indicator and top view hide, and
            // swiping is off. With 3 records, each of these flips.
            if (head.second.recordCount == 0) {
                binding.layoutMainTop.visibility = View.VISIBLE
            } else {
                binding.layoutMainTop.visibility = View.GONE
            }
            if (head.second.recordCount != 0) {
                binding.viewIndicator.visibility = View.VISIBLE
                binding.viewTop.visibility = View.VISIBLE
            } else {
                binding.viewIndicator.visibility = View.GONE
                binding.viewTop.visibility = View.GONE
            }
            binding.viewPager.isUserInputEnabled = head.second.recordCount != 0
        }
    }
}
