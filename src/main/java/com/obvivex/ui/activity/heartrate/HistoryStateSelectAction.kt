/*
 * Applies a status-picker choice on the history screen and reloads it. With one status, the index
 * maps directly. Otherwise index 0 clears the filter and index n picks statuses[n - 1].
 */
package com.obvivex.ui.activity.heartrate

import app.analytics.Analytics
import tb.HeartRateLevels.HeartRateStatus

class HistoryStateSelectAction(
    val activity: HeartRateHistoryActivity,
    val statuses: List<HeartRateStatus>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.selectedStatus =
            if (statuses.size == 1) statuses[index]
            else if (index == 0) null
            else statuses[index - 1]
        activity.refreshStatusText()
        activity.refresh()
        Analytics.logEvent("HR_HistroryPage_State_Save_Click", false)
    }
}
