package lc

import androidx.recyclerview.widget.RecyclerView
import com.obvivex.ui.adapter.BaseDataAdapter

/** Asks the adapter for an ad on each visible ad row, then hands the visible positions on. */
class AdScrollCallback(
    private val onScroll: ((List<Int>) -> Unit)?,
    private val adapter: BaseDataAdapter<*>,
    private val recyclerView: RecyclerView,
) {
    fun onVisible(positions: List<Int>) {
        positions.forEach { adapter.checkShowAd(it, recyclerView) }
        onScroll?.invoke(positions)
    }
}
