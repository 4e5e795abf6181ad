/*
 * Gives every list item the same margins on all sides, vertical above and below and horizontal
 * left and right, so neighbouring items sit twice each value apart.
 */
package com.obvivex.ui.activity.result

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(val spacingVertical: Int, val spacingHorizontal: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        with(outRect) { top = spacingVertical; bottom = spacingVertical; left = spacingHorizontal; right = spacingHorizontal }
    }
}
