package com.obvivex.ui.fragment.heartrate

import event.RecordChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HeartRateEntityLoader(
    private val fragment: HeartRateRecordFragment,
    private val event: RecordChangedEvent
) {
    suspend fun load() {
        val model = fragment.viewModel
        val id = event.cid

        // Only the lookup runs on the IO dispatcher; the status reset and refresh below run back
        // on the caller's context.
        val entity = withContext(Dispatchers.IO) {
            model.loadHeartRateEntity(id)
        }
        // Drop the selected status filter when the changed record no longer matches it
        if (entity != null && fragment.status?.bmpStatus != entity.bmpStatus) {
            fragment.status = null
        }

        fragment.loadData() // 通知 UI 刷新
    }
}
