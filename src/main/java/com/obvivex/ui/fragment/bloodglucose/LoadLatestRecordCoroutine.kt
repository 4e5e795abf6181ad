package com.obvivex.ui.fragment.bloodglucose

import event.BloodGlucoseChangedEvent

class LoadLatestRecordCoroutine(
    private val fragment: BloodGlucoseRecordFragment,
    private val event: BloodGlucoseChangedEvent,
) {
    suspend fun execute() {
        // Drop the selected status filter if it no longer matches the record
        fragment.viewModel.loadLatestRecord(event.id)?.let {
            // Also clears the filter when none was selected, since a null label never equals a
            // status.
            if (fragment.selectedStatus?.label != it.bloodGlucoseStatus) fragment.selectedStatus =
                null
        }
        // Runs even when no record comes back.
        fragment.loadData()
    }
}
