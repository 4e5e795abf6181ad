/*
 * Deletes one record by launching deleteRecordCoroutine with the view model on the IO dispatcher.
 * DeleteClickAction passes it to the delete dialog as the dialog's action.
 */
package com.obvivex.ui.activity.heartrate

import androidx.lifecycle.viewModelScope
import com.obvivex.ui.viewmodel.HeartRateRecordDetailsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import records.deleteRecordCoroutine

/**
 * Deletes the record shown by [HeartRateRecordDetailsActivity] on the IO dispatcher.
 */
class DeleteRecordAction(
    private val activity: HeartRateRecordDetailsActivity,
    private val recordId: Long,
) : () -> Unit {
    override fun invoke() {
        val model: HeartRateRecordDetailsModel = activity.viewModel()
        // The coroutine runs in the model's viewModelScope, so its lifetime follows the model
        // rather than this call.
        model.viewModelScope.launch(Dispatchers.IO) {
            deleteRecordCoroutine(recordId, model)
        }
    }
}
