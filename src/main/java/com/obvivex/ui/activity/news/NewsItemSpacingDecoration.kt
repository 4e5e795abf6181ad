/*
 * Gives each item on the news detail list margins by view type. Data_Line_14 items get no side
 * margins; all others get spacing on the left and right. Recommend, line-0.5 and AD3 items get no
 * vertical gap; other items get halfSpacing below and, except Data_Line_14, above.
 */
package com.obvivex.ui.activity.news

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obvivex.model.DataType

class NewsItemSpacingDecoration(
    private val activity: NewsDetailsActivity,
    private val spacing: Int,
    private val halfSpacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The holder is looked up through the activity's recycler view, and views without a
        // BaseViewHolder keep zero offsets.
        val holder = activity.mViewBind.recyclerView.findContainingViewHolder(view) ?: return
        val typedHolder = holder as? BaseViewHolder ?: return
        val itemType = typedHolder.itemViewType
        if (itemType != DataType.Data_Line_14.ordinal) {
            outRect.right = spacing
            outRect.left = spacing
        }
        // Offsets are only set, never cleared, so types outside these checks keep zero.
        if (itemType != DataType.Data_Recommend.ordinal &&
            itemType != DataType.Data_Recommend_NoImage.ordinal &&
            itemType != DataType.Data_Line_0_5.ordinal &&
            itemType != DataType.AD3.ordinal
        ) {
            if (itemType != DataType.Data_Line_14.ordinal) {
                outRect.top = halfSpacing
            }
            outRect.bottom = halfSpacing
        }
    }
}
