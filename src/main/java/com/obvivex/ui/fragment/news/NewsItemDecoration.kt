/*
 * Adds spacing to news list items. Every item gets verticalSpacing above and below, and items
 * whose view type equals DataType.AD1.ordinal also get horizontalSpacing on both sides.
 */
package com.obvivex.ui.fragment.news

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obvivex.model.DataType

/**
 * 新闻列表的 RecyclerView 间距装饰器
 * 为 AD1 类型的项设置水平间距，为所有项设置垂直间距
 *
 * @param horizontalSpacing 水平间距（单位：像素）
 * @param verticalSpacing 垂直间距（单位：像素）
 */
class NewsItemDecoration(
    private val newsFragment: NewsFragment,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 设置项之间的间距
        val recyclerView = newsFragment.binding?.recyclerView ?: return
        // The holder is looked up through the fragment's binding rather than parent. When the
        // binding is null or no holder is found, the offsets are left unset.
        val viewHolder = recyclerView.findContainingViewHolder(view)
        viewHolder?.apply {
            // A holder that is not a BaseViewHolder fails the cast and gets vertical spacing only.
            if ((this as? BaseViewHolder)?.itemViewType == DataType.AD1.ordinal) {
                // AD1 类型项设置左右边距
                outRect.left = horizontalSpacing
                outRect.right = horizontalSpacing
            }
            // Both top and bottom are set, so two neighbouring items end up 2 × verticalSpacing
            // apart, for example 16 px when verticalSpacing is 8.
            outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
        }
    }
}
