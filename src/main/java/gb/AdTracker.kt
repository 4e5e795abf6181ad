package gb

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lc.AdScrollCallback

/** Reports the visible rows of a list once it is laid out and each time a scroll settles. */
class AdTracker(private val recyclerView: RecyclerView, private val callback: AdScrollCallback) {
    private var released = false

    init {
        recyclerView.post { check() }
    }

    fun check() {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = manager.findFirstVisibleItemPosition()
        if (released || first < 0) return
        callback.onVisible((first..manager.findLastVisibleItemPosition()).toList())
    }

    fun release() {
        released = true
    }
}
