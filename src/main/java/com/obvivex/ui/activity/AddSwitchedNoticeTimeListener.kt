/*
 * Handles a picked time for the switched reminder list. It appends an enabled NoticeTime, saves
 * that list, flags unsaved changes, reloads the switched adapter and then refreshes the notice.
 */
package com.obvivex.ui.activity

import com.obvivex.model.NoticeTime
import notice.NoticeStateHolder

/**
 * 添加提醒时间监听器
 */
class AddSwitchedNoticeTimeListener(private val activity: NoticeSetEditActivity) :
    (Long) -> Unit {
    override fun invoke(selectedTime: Long) {
        val resultTime = NoticeTime(selectedTime, true)
        NoticeSetEditActivity.getSwitchedNoticeTimes(activity).add(resultTime)
        NoticeSetEditActivity.saveSwitchedNoticeTimes(activity, NoticeSetEditActivity.getSwitchedNoticeTimes(activity))
        NoticeStateHolder.hasChanges = true
        activity.switchedNoticeTimeAdapter.value.setList(NoticeSetEditActivity.getSwitchedNoticeTimes(activity))
        // Passes true here for the switched list; the main-list listener passes false.
        NoticeSetEditActivity.refreshNotice(activity, activity.getNoticeType(), true)
    }
}
