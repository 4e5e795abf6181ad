package com.obvivex.ui.fragment.bloodglucose

import event.BloodGlucoseChangedEvent

class LoadLatestRecordCoroutine(
    private val fragment: BloodGlucoseRecordFragment,
    private val recordHolder: BloodGlucoseChangedEvent,
) {
    suspend fun execute() {
        val loadLatestRecord = fragment.viewModel.loadLatestRecord(recordHolder.id)
        // Drop the selected status filter if it no longer matches the record
        loadLatestRecord?.let {
            // Also clears the filter when none was selected, since a null label never equals a
            // status.
            if (fragment.selectedStatus?.label != it.bloodGlucoseStatus) fragment.selectedStatus =
                null
        }
        // Runs even when no record comes back.
        fragment.loadData()
    }
}
