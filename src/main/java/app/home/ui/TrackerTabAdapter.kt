/*
 * Supplies clipped-text tabs for TrackerFragment's navigator from the fragment's tabItems, so
 * getCount follows that list's size. tabColors is read by position: first is the clip color,
 * second is the indicator color and third is the text color. Each tab gets a click listener with
 * the binding and its index.
 */
package app.home.ui

import android.content.Context
import com.obvivex.databinding.FragmentTrackerBinding
import com.obvivex.ui.fragment.home.TrackerFragment
import indicator.LineIndicator
import navigator.NavigatorAdapter
import navigator.PagerIndicator
import navigator.PagerTitleView
import tabview.ClipTabTitleView
import util.DensityUtil
import kotlin.Triple

class TrackerTabAdapter(
    val fragment: TrackerFragment,
    val tabColors: Triple<Int, Int, Int>,
    val binding: FragmentTrackerBinding
) : NavigatorAdapter() {

    override fun getCount(): Int {
        return fragment.tabItems.size
    }

    override fun getIndicator(context: Context): PagerIndicator {
        return LineIndicator(context).apply {
            // Height and corner radius share one pixel value, and the radius is half of it; for
            // example, 90 px gives 45, so the line's ends are fully rounded.
            DensityUtil.dp2px(fragment, 30).run {
                setLineHeight(this.toFloat())
                setRoundRadius((this / 2).toFloat())
            }
            setColors(fragment.resources.getColor(tabColors.second))
        }
    }

    override fun getTitleView(context: Context, index: Int): PagerTitleView {
        return ClipTabTitleView(context).apply {
            setText(fragment.getString(fragment.tabItems[index].titleRes))
            // The 18 dp size is converted to pixels before being passed to the title view.
            setTextSize(DensityUtil.dp2px(fragment, 18).toFloat())
            setTextColor(fragment.resources.getColor(tabColors.third))
            setClipColor(fragment.resources.getColor(tabColors.first))
            // Padding is 12 dp on the left and right and 8 dp on the top and bottom, each
            // converted to pixels.
            setPadding(
                DensityUtil.dp2px(fragment, 12),
                DensityUtil.dp2px(fragment, 8),
                DensityUtil.dp2px(fragment, 12),
                DensityUtil.dp2px(fragment, 8)
            )
            setOnClickListener(TrackerTabClickListener(binding, index))
        }
    }

}
