/*
 * An ad listener tied to one language row and its data item. On a refresh request it redraws only
 * that row, and only while the activity is still alive. When asked to hide the placeholder, it
 * makes the row's placeholder invisible but keeps its space.
 */
package com.obvivex.ui.activity

import android.view.View
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.appsinnova.android.bloodsugardiary.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import adcallback.AdListener2

class LangSelectAdCallback(
    // 语言选择项视图持有者，用于操作视图组件
    private val helper: BaseViewHolder,
    // 所属的 Activity 实例，用于判断页面生命周期状态
    private val activity: LangSelectActivity,
    // 语言列表适配器，用于更新列表项显示
    private val adapter: LangSelectActivity.LanAdapter,
    // 当前语言项的数据模型
    private val data: LangSelectActivity.LanMode
) : AdListener2() {
    // 刷新当前语言项的显示
    override fun refreshItem() {
        // 仅在 Activity 未销毁时更新列表项
        if (!activity.isFinishing && !activity.isDestroyed) {
            // The position is looked up from the data item at call time rather than captured at
            // bind time, so it still matches if rows moved since.
            adapter.notifyItemChanged(adapter.getItemPosition(data))
        }
    }

    // 隐藏广告占位视图
    override fun hideAdPlaceholder(platform: Platform, showType: ShowType?, ecpm: Double) {
        // 设置广告占位视图为不可见（保留布局空间）
        helper.getView<View>(R.id.placeholderAd).visibility = View.INVISIBLE
    }
}
