/*
 * Handles selections from the MeasureAddView add menu on the blood glucose record screen. Each
 * supported measure type opens its own entry screen from the fragment's activity, using an
 * add-guide source. Resetting turns the add arrow back to its rest angle.
 */
package com.obvivex.ui.fragment.bloodglucose

import com.obvivex.databinding.FragmentBloodGlucoseRecordBinding
import com.obvivex.ui.activity.bloodglucose.BloodGlucoseRecordDetailsActivity
import com.obvivex.ui.activity.heartrate.HeartRateActivity
import com.obvivex.ui.activity.pressure.AddPressureActivity
import com.obvivex.ui.view.MeasureAddView
import measure.MeasureSource

class MeasureAddListener(
    private val fragment: BloodGlucoseRecordFragment,
    private val binding: FragmentBloodGlucoseRecordBinding,
) : MeasureAddView.AddTypeListener {

    override fun resetArrowRotation() {
        // Animates the add arrow back to 0 degrees, whatever angle it was at.
        binding.ivAdd.animate().rotation(0f)
    }

    override fun onAddTypeSelected(measureSource: MeasureSource) {
        // Any source other than AddBP, AddHR or AddBG opens nothing.
        when (measureSource) {
            MeasureSource.AddBP -> AddPressureActivity.start(fragment.mActivity, AddPressureActivity.EntrySource.AddGuide, null)
            MeasureSource.AddHR -> HeartRateActivity.start(fragment.mActivity, HeartRateActivity.Source.AddGuide)
            MeasureSource.AddBG -> BloodGlucoseRecordDetailsActivity.start(fragment.mActivity, BloodGlucoseRecordDetailsActivity.PageSource.AddGuide)
            else -> {}
        }
    }
}
