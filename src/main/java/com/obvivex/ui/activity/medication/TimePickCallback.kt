/*
 * Applies a picked time. The time is written into the given entity, and then a new entry is
 * appended or the edited row is redrawn.
 */
package com.obvivex.ui.activity.medication

import com.appsinnova.android.bloodsugardiary.R
import com.blankj.utilcode.util.ToastUtils
import com.obvivex.db.entity.MedicationTimeEntity

/**
 * Time-pick callback for [CreateTreatmentActivity]: updates the time, or adds it unless the same minute is listed.
 */
class TimePickCallback(
    private val entity: MedicationTimeEntity?,
    private val position: Int,
    private val activity: CreateTreatmentActivity,
) : Function1<Long, Unit> {
    override fun invoke(time: Long) {
        entity?.time = time
        if (position < 0) {
            activity.timeAdapter.data.forEach {
                // Times are compared in whole minutes, so two picks within the same minute match.
                // A match shows a toast and returns without adding anything.
                if (time / 60_000 == it.time / 60_000) {
                    ToastUtils.showShort(R.string.App_Setting_Complete)
                    return
                }
            }
            // With no entity, a new one is built from 0L, the picked time and true.
            activity.timeAdapter.addData(entity ?: MedicationTimeEntity(0L, time, true))
            ToastUtils.showShort(R.string.App_RecordNotice_AddSuccess)
        } else {
            activity.timeAdapter.notifyItemChanged(position)
        }
    }
}
