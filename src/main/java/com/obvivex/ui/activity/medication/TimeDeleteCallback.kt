package com.obvivex.ui.activity.medication

/**
 * Delete callback of the time picker dialog for [CreateTreatmentActivity].
 */
class TimeDeleteCallback(
    private val position: Int,
    private val activity: CreateTreatmentActivity,
) : () -> Unit {
    override fun invoke() {
        // Position -1 is an unsaved new time with no row to remove.
        if (position >= 0) {
            activity.timeAdapter.removeAt(position)
        }
    }
}
