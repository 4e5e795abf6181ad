/*
 * Handles a picked time for the main reminder list. It appends an enabled NoticeTime, saves the
 * list, flags unsaved changes, reloads the adapter and then refreshes the notice.
 */
package com.obvivex.ui.activity

import com.obvivex.model.NoticeTime
import notice.NoticeStateHolder

/**
 * 添加提醒时间监听器
 */
class AddNoticeTimeListener(private val activity: NoticeSetEditActivity) : (Long) -> Unit {
    override fun invoke(selectedTime: Long) {
        val resultTime = NoticeTime(selectedTime, true)
        NoticeSetEditActivity.getNoticeTimes(activity).add(resultTime)
        NoticeSetEditActivity.saveNoticeTimes(activity, NoticeSetEditActivity.getNoticeTimes(activity))
        NoticeStateHolder.hasChanges = true
        activity.noticeTimeAdapter.value.setList(NoticeSetEditActivity.getNoticeTimes(activity))
        // Passes false here for the main list; the switched-list listener passes true.
        NoticeSetEditActivity.refreshNotice(activity, activity.getNoticeType(), false)
    }
}
