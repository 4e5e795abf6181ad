package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object InsetsHelper {
    /** Keeps [view] clear of the navigation bar: bottom padding = bar height + [extraPx]. */
    fun applyBottomPadding(view: View, extraPx: Int) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom + extraPx)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
