package com.obvivex.ui.adapter.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [space] px below each row; [color] 0 or null leaves the gap blank. */
class VerticalDivideLineItemDecoration(context: Context, private val space: Int, private val color: Int?) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space
    }
}
