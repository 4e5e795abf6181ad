/*
 * Maps a position picked in the state list to the fragment's selectedStatus, then refreshes the
 * status text and reloads the data.
 */
package com.obvivex.ui.fragment.bloodglucose

import app.analytics.Analytics
import tb.BloodGlucoseLevels

class StateSelectAction(
    private val fragment: BloodGlucoseRecordFragment,
    private val states: List<BloodGlucoseLevels.BloodGlucoseStatus>,
) : Function1<Int, Unit> {

    override fun invoke(selectedPosition: Int) {
        Analytics.logEvent("BS_Home_State_Save_Click", false)
        // With several states, position 0 stands for "no filter"
        fragment.selectedStatus = if (states.size == 1) states[selectedPosition] else {
            if (selectedPosition == 0) null else states[selectedPosition - 1]
        }
        fragment.updateStatusText()
        fragment.loadData()
    }

}
