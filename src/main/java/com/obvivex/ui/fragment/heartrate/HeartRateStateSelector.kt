package com.obvivex.ui.fragment.heartrate

import app.analytics.Analytics
import tb.HeartRateLevels.HeartRateStatus

class HeartRateStateSelector(
    private val fragment: HeartRateRecordFragment,
    private val statuses: List<HeartRateStatus>
) : (Int) -> Unit {
    override fun invoke(pos: Int) {
        // With one status, pos indexes statuses directly; otherwise 0 clears the filter and pos n
        // selects statuses[n-1].
        fragment.status = if (statuses.size == 1) {
            statuses[pos]
        } else if (pos == 0) {
            null
        } else {
            statuses[pos - 1]
        }

        fragment.updateStatusText()
        fragment.loadData()
        Analytics.logEvent2("HR_ListPage_State_Save_Click", false)
    }
}
