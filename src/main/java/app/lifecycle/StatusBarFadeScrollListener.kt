package app.lifecycle

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.appsinnova.android.bloodsugardiary.R

/**
 * Scrolling the weather page fades in its status-bar background, opaque once the news list
 * reaches the top.
 */
class StatusBarFadeScrollListener(private val scrollView: NestedScrollView, private val list: RecyclerView) :
    NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val bar = scrollView.rootView.findViewById<View>(R.id.statusBarBg) ?: return
        bar.alpha = if (list.top <= 0) 1f else (scrollY.toFloat() / list.top).coerceIn(0f, 1f)
    }
}
