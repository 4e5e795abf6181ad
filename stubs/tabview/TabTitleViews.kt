// Stand-in for a pager tab-strip library's title views (not served here).
package tabview

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import navigator.PagerTitleView

/** A centred title; [setTextColor] takes a colour resource (a state list shows the selected title). */
class SimpleTabTitleView(context: Context) : AppCompatTextView(context), PagerTitleView {
    init { gravity = Gravity.CENTER }

    fun setText(text: String) = super.setText(text)

    override fun setTextColor(colorRes: Int) = super.setTextColor(ContextCompat.getColorStateList(context, colorRes))
}

/** A title in [setTextColor] that turns [setClipColor] when selected; sizes in pixels. */
class ClipTabTitleView(context: Context) : AppCompatTextView(context), PagerTitleView {
    private var normalColor = 0
    private var clipColor = 0

    init { gravity = Gravity.CENTER }

    fun setText(text: String) = super.setText(text)

    override fun setTextSize(size: Float) = super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)

    override fun setTextColor(color: Int) {
        normalColor = color
        super.setTextColor(if (isSelected) clipColor else color)
    }

    fun setClipColor(color: Int) {
        clipColor = color
        super.setTextColor(if (isSelected) clipColor else normalColor)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        super.setTextColor(if (selected) clipColor else normalColor)
    }
}
