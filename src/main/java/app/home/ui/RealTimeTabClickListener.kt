package app.home.ui

import android.view.View
import com.obvivex.databinding.FragmentRealtimeInfoBinding

/** Shows the news category page [index] when its title is tapped. */
class RealTimeTabClickListener(private val binding: FragmentRealtimeInfoBinding, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.viewPager.currentItem = index
    }
}
