// Stand-in for a pager tab-strip library (not served here): an adapter gives the title views and the
// indicator, and NavigatorView lays the titles out in a row and marks the selected one.
package navigator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

abstract class NavigatorAdapter {
    abstract fun getCount(): Int
    abstract fun getIndicator(context: Context): PagerIndicator?
    abstract fun getTitleView(context: Context, index: Int): PagerTitleView
}

/** Drawn under the titles; follows the selected title. */
interface PagerIndicator {
    fun onPageSelected(title: View)
}

/** One title; selected state shows through [View.isSelected]. */
interface PagerTitleView

/** The strip: titles side by side, the indicator under the selected one. */
class NavigatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val titles = LinearLayout(context)
    private var indicator: PagerIndicator? = null

    var selected = 0
        private set

    var adapter: NavigatorAdapter? = null
        set(value) {
            field = value
            removeAllViews()
            titles.removeAllViews()
            indicator = value?.getIndicator(context)
            (indicator as? View)?.let { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
            addView(titles, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            for (i in 0 until (value?.getCount() ?: 0)) {
                titles.addView(value!!.getTitleView(context, i) as View, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            }
            onPageSelected(selected.coerceAtMost(titles.childCount - 1).coerceAtLeast(0))
        }

    fun onPageSelected(position: Int) {
        if (position !in 0 until titles.childCount) return
        selected = position
        for (i in 0 until titles.childCount) titles.getChildAt(i).isSelected = i == position
        val title = titles.getChildAt(position)
        if (title.width > 0) indicator?.onPageSelected(title) else title.post { indicator?.onPageSelected(title) }
    }
}
