/*
 * Turns switch and time edits from the notice time list into saves: the adapter's backing list is
 * changed in place first, then passed whole to the activity, and the guide dialog may follow.
 */
package com.obvivex.ui.activity

import com.obvivex.model.NoticeTime
import com.obvivex.ui.adapter.NoticeTimeAdapter
import com.obvivex.ui.dialog.NoticeGuideDialog
import notice.NoticeStateHolder

/**
 * Callback for the notice time list. Every edit saves the whole list and sets
 * NoticeStateHolder.hasChanges.
 */
class NoticeTimeListener(
    private val adapter: NoticeTimeAdapter,
    private val activity: NoticeSetEditActivity
) : NoticeTimeAdapter.NoticeTimeCallback {

    override fun onSwitchChange(position: Int, chcked: Boolean) {
        adapter.getItem(position).`switch` = chcked
        activity.saveNoticeTimes(adapter.data as ArrayList<NoticeTime>)
        NoticeStateHolder.hasChanges = true
        // The guide opens only when a notice is turned on; turning one off just saves.
        if (chcked) {
            NoticeGuideDialog.show(activity, activity.getGuideFrom())
        }
    }

    override fun onTimeChange(position: Int, time: Long) {
        // Replaces the item with a new NoticeTime that keeps its current switch state, so the
        // position must already exist in the list.
        adapter.data[position] = NoticeTime(time, adapter.getItem(position).`switch`)
        activity.saveNoticeTimes(adapter.data as ArrayList<NoticeTime>)
        NoticeStateHolder.hasChanges = true
        NoticeGuideDialog.show(activity, activity.getGuideFrom())
    }
}
