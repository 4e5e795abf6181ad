/*
 * Inflates the row layout into this FrameLayout. setItem sets and tints the icon, sets the title
 * and installs a debounced click in place of any earlier one. setRedState only toggles the dot.
 */
package com.obvivex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.loading.setDebouncedClick
import com.obvivex.databinding.LayoutSettingItemBinding

/** One row of the Me tab: icon, title, an optional value at the end and a red dot. */
class SettingItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Attaching at inflate time makes the layout root a child of this view, so the binding's views
     * share its lifetime.
     */
    val binding = LayoutSettingItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setItem(@DrawableRes icon: Int, @ColorRes tint: Int, title: String, onClick: () -> Unit) {
        binding.ivIcon.setImageResource(icon)
        binding.ivIcon.setColorFilter(ContextCompat.getColor(context, tint))
        binding.tvTitle.text = title
        setDebouncedClick { onClick() }
    }

    fun setRedState(show: Boolean) {
        // isVisible false means GONE, so the hidden dot takes no space.
        binding.vRedDot.isVisible = show
    }
}
