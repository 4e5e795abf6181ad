/*
 * Click handler for one language row. It records the row's language code as the pending selection
 * and redraws the list; data.lan must be non-null.
 */
package com.obvivex.ui.activity

import android.view.View

/** 选择语言监听器 */
class LangSelectItemListener(
    private val activity: LangSelectActivity,
    private val data: LangSelectActivity.LanMode,
    private val adapter: LangSelectActivity.LanAdapter
) : (View) -> Unit {
    override fun invoke(itemView: View) {
        activity.selectedLanguage = data.lan!!.code
        // 仅更新选择状态，不立即切换语言
        adapter.notifyDataSetChanged()
    }
}
