/*
 * Reads bpm, HRV and status from the activity, sets the key_use_heart flag in the key-value store,
 * and then saves the record on the IO dispatcher in the view model's scope.
 */
package com.obvivex.ui.activity.heartrate

import androidx.lifecycle.viewModelScope
import com.obvivex.ui.viewmodel.HeartRateRecordDetailsModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import records.saveRecordCoroutine
import storage.KvStore

/**
 * Marks heart rate as used and saves the record of [HeartRateRecordDetailsActivity] on the IO dispatcher.
 */
class SaveRecordAction(
    private val activity: HeartRateRecordDetailsActivity,
    private val recordId: Long,
) : () -> Unit {
    override fun invoke() {
        val model: HeartRateRecordDetailsModel = activity.viewModel()
        // The values are read on the calling thread before the launch, so the coroutine saves what
        // the screen held at the click.
        val bpm = activity.bpmValue
        val hrv = activity.hrvValue
        val status = activity.currentStatus
        // If storing the flag fails, the stack trace is printed and the save still runs.
        try {
            (KvStore.mmkv ?: MMKV.defaultMMKV()).encode("key_use_heart", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        model.viewModelScope.launch(Dispatchers.IO) {
            saveRecordCoroutine(recordId, bpm, status, hrv, model)
        }
    }
}
