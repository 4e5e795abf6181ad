/*
 * Supplies the tabs for RealTimeInfoFragment's navigator. It creates one title per string resource
 * id in titles and a single line indicator, and gives each tab a click listener that receives the
 * binding and that tab's index.
 */
package app.home.ui

import android.content.Context
import androidx.core.content.ContextCompat
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.databinding.FragmentRealtimeInfoBinding
import com.obvivex.ui.fragment.home.RealTimeInfoFragment
import indicator.LineIndicator
import navigator.NavigatorAdapter
import navigator.PagerIndicator
import navigator.PagerTitleView
import tabview.SimpleTabTitleView
import util.DensityUtil

class RealTimeTabAdapter(
    val titles: ArrayList<Int>,
    val fragment: RealTimeInfoFragment,
    val binding: FragmentRealtimeInfoBinding
) : NavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getIndicator(context: Context): PagerIndicator {
        return LineIndicator(context).apply {
            setMode(2)
            // The line is 2 dp high and 20 dp wide, converted to pixels through the fragment
            // before being set as floats.
            setLineHeight(DensityUtil.dp2px(fragment, 2).toFloat())
            setLineWidth(DensityUtil.dp2px(fragment, 20).toFloat())
            setColors(ContextCompat.getColor(fragment.requireContext(), R.color.c5))
        }
    }

    /**
     * index must stay below titles.size, which is the count getCount reports, or titles[index]
     * throws.
     */
    override fun getTitleView(context: Context, index: Int): PagerTitleView {
        return SimpleTabTitleView(context).apply {
            setText(fragment.getString(titles[index]))
            setTextColor(R.color.color_t1_c5)
            setOnClickListener(RealTimeTabClickListener(binding, index))
        }
    }
}
