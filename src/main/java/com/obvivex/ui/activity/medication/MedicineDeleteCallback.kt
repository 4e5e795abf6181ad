/*
 * Removes the medicine at its position, and does nothing for a negative position. Removing the
 * first entry recomputes the end date, which depends on the first entry.
 */
package com.obvivex.ui.activity.medication

/**
 * Delete callback of MedicineInfoBottomDialog for [CreateTreatmentActivity].
 */
class MedicineDeleteCallback(
    private val position: Int,
    private val activity: CreateTreatmentActivity,
) : () -> Unit {
    override fun invoke() {
        if (position >= 0) {
            activity.infoAdapter.removeAt(position)
            if (position == 0) {
                activity.updateEndTime()
            }
        }
    }
}
