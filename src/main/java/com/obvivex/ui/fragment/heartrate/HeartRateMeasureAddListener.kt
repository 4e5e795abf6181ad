/*
 * Turns a pick in the add-measurement menu into navigation from the heart rate record fragment's
 * activity, and resets the add icon's rotation when asked. Heart rate, blood pressure and blood
 * glucose each open their own entry screen, and any other source does nothing.
 */
package com.obvivex.ui.fragment.heartrate

import com.obvivex.databinding.FragmentHeartRateRecordBinding
import com.obvivex.ui.activity.bloodglucose.BloodGlucoseRecordDetailsActivity
import com.obvivex.ui.activity.heartrate.HeartRateActivity
import com.obvivex.ui.activity.pressure.AddPressureActivity
import com.obvivex.ui.view.MeasureAddView
import measure.MeasureSource

class HeartRateMeasureAddListener(
    private val fragment: HeartRateRecordFragment,
    private val binding: FragmentHeartRateRecordBinding
) : MeasureAddView.AddTypeListener {

    override fun resetArrowRotation() {
        // Animates over the view's default duration and ends at 0 degrees whatever the current
        // angle is.
        binding.ivAdd.animate().rotation(0f)
    }

    override fun onAddTypeSelected(source: MeasureSource) {
        when (source) {
            MeasureSource.AddHR -> HeartRateActivity.start(fragment.mActivity, HeartRateActivity.Source.LIST)
            MeasureSource.AddBP -> AddPressureActivity.start(
                fragment.mActivity,
                AddPressureActivity.EntrySource.AddGuide,
                null
            )
            MeasureSource.AddBG -> BloodGlucoseRecordDetailsActivity.start(
                fragment.mActivity,
                BloodGlucoseRecordDetailsActivity.PageSource.AddGuide
            )

            else -> {}
        }
    }
}
