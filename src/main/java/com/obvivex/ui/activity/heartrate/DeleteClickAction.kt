package com.obvivex.ui.activity.heartrate

/**
 * Shows the "HeartRate_Delete" dialog of [HeartRateRecordDetailsActivity] with [DeleteRecordAction] as its action.
 */
class DeleteClickAction(
    private val activity: HeartRateRecordDetailsActivity,
    private val recordId: Long,
) : () -> Unit {
    override fun invoke() {
        // Nothing is deleted here; DeleteRecordAction runs only if the dialog invokes it.
        activity.showDialog(
            activity,
            "HeartRate_Delete",
            DeleteRecordAction(activity, recordId),
        )
    }
}
