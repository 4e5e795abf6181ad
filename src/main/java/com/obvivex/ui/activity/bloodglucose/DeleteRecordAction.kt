/*
 * Zero-argument action that deletes one record through the details activity's view model after
 * showing an ad.
 */
package com.obvivex.ui.activity.bloodglucose

class DeleteRecordAction(
    private val activity: BloodGlucoseRecordDetailsActivity,
    private val recordId: Long,
): () -> Unit {

    override fun invoke() {
        activity.showAdThen(activity, "BloodSugar_Delete") {
            activity.mViewModel.delete(recordId)
        }
    }
}
