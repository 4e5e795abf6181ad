package com.obvivex.callback

import androidx.recyclerview.widget.RecyclerView
import gb.AdTracker

object SimpleScrollStateCallback {
    /** Lets the tracker look at the visible rows whenever scrolling stops. */
    fun newScrollCallback(adTracker: AdTracker) = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) adTracker.check()
        }
    }
}
