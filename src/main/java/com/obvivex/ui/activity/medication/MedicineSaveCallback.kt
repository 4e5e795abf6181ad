/*
 * Redraws an edited medicine row or appends a new one. The end date is recomputed only when the
 * first medicine was edited or the new medicine became first.
 */
package com.obvivex.ui.activity.medication

import com.obvivex.db.entity.MedicationInfoEntity

/**
 * Save callback of MedicineInfoBottomDialog for [CreateTreatmentActivity]: refreshes or adds the medicine.
 */
class MedicineSaveCallback(
    private val position: Int,
    private val activity: CreateTreatmentActivity,
) : Function1<MedicationInfoEntity, Unit> {
    override fun invoke(medicine: MedicationInfoEntity) {
        if (position >= 0) {
            // For an existing row the passed medicine is not put into the list, and only the row
            // at position is redrawn.
            activity.infoAdapter.notifyItemChanged(position)
            if (position == 0) {
                activity.updateEndTime()
            }
        } else {
            activity.infoAdapter.addData(medicine)
            if (activity.infoAdapter.data.size == 1) {
                activity.updateEndTime()
            }
        }
    }
}
