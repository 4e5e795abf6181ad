/*
 * A `Runnable` that slides the bottom-bar indicator under the tab equal to `MainTab.NONE`. It
 * splits the screen width, less twice the bar's start margin, evenly among the tabs and centres
 * the indicator in that slot.
 */
package app.push

import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import com.obvivex.ui.activity.main.MainActivity
import util.DensityUtil

@Suppress("ClassName", "UNUSED_ANONYMOUS_PARAMETER")
class IndicatorPositionUpdater(
    private val indicator: View,
    private val activity: MainActivity,
) : Runnable {
    override fun run() {
        val pos = activity.tabs.indexOf(MainActivity.MainTab.NONE)
        val screenWidth = DensityUtil.getScreenWidth(activity)
        val margin = activity.mViewBind.bottomBar.layoutParams
        val contentWidth = screenWidth - (if (margin is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(margin) else 0) * 2
        val tabWidth = contentWidth / activity.tabs.size
        // Uses integer math. For a 1080 screen, a 24 margin, 4 tabs, a 58-wide indicator and pos
        // 2: 1032/4 = 258, then (258-58)/2 + 2*258 = 616. If NONE is absent, pos is -1 and the
        // result lands one slot left of the first tab.
        activity.mViewBind.indicator.translationX =
            ((tabWidth - indicator.width) / 2 + pos * tabWidth).toFloat()
    }
}
