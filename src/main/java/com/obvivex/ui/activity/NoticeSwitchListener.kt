/*
 * Adapter callback for the main reminder list. Each change edits the adapter's data in place,
 * saves the whole list and flags changes. The guide dialog follows every time change, but only a
 * switch turned on.
 */
package com.obvivex.ui.activity

import com.obvivex.model.NoticeTime
import com.obvivex.ui.adapter.NoticeTimeAdapter
import com.obvivex.ui.dialog.NoticeGuideDialog
import notice.NoticeStateHolder

/**
 * 提醒时间开关监听器
 */
class NoticeSwitchListener(private val adapter: NoticeTimeAdapter, private val activity: NoticeSetEditActivity) :
    NoticeTimeAdapter.NoticeTimeCallback {
    override fun onSwitchChanged(position: Int, isChecked: Boolean) {
        val item = adapter.getItem(position)
        item.switch = isChecked
        NoticeSetEditActivity.saveNoticeTimes(activity, adapter.data as ArrayList<NoticeTime>)
        NoticeStateHolder.hasChanges = true
        if (isChecked) NoticeGuideDialog.show(activity, activity.getNoticeType())
    }

    override fun onTimeChanged(position: Int, newTime: Long) {
        // Replaces the item rather than editing its time, and carries over the old switch value.
        adapter.data.set(
            position, NoticeTime(newTime, adapter.getItem(position).switch)
        )
        NoticeSetEditActivity.saveNoticeTimes(activity, adapter.data as ArrayList<NoticeTime>)
        NoticeStateHolder.hasChanges = true
        NoticeGuideDialog.show(activity, activity.getNoticeType())
    }
}
