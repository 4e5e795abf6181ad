package com.obvivex.ui.fragment.news

import androidx.recyclerview.widget.GridLayoutManager
import com.obvivex.model.DataType
import com.obvivex.ui.adapter.RecipeAdapter

/** Recipes take one column; ad, spacer and header/footer rows the whole width. */
class RecipeSpanSizeLookup(private val adapter: RecipeAdapter, private val layoutManager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (adapter.getItemViewType(position) == DataType.Data.ordinal) 1 else layoutManager.spanCount
}
