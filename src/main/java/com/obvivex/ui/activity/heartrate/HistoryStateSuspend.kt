/*
 * Handles a changed record on the history screen. It reloads the record by cid on the IO
 * dispatcher, may reset the status filter, then refreshes.
 */
package com.obvivex.ui.activity.heartrate

import event.RecordChangedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.coroutines.HeartRateByCidQuery

/**
 * 重新查询该记录；若查到记录且当前选中的 status 与记录的 status 不同，清掉 selected；
 * 最后 refresh。
 */
class HistoryStateSuspend (val activity: HeartRateHistoryActivity, val event: RecordChangedEvent): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(activity){
            // withContext returns to the caller's context. refresh below runs even when the query
            // finds no record, leaving the filter untouched.
            withContext(Dispatchers.IO) { HeartRateByCidQuery(event.cid).query() }?.let { fresh ->
                val current = selectedStatus
                if (current != null && current.bmpStatus != fresh.bmpStatus) {
                    selectedStatus = null
                }
            }
            refresh()
        }
    }
}
