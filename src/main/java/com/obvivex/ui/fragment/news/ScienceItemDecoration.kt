package com.obvivex.ui.fragment.news

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 科学列表的横向项装饰器
 *
 * @param spacing 项之间的水平间距（单位：像素）
 */
class ScienceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * 设置项的偏移量
     * 通过outRect设置每个项的右边距
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 设置每个item的右边距，形成横向间隔
        outRect.right = spacing
    }
}
