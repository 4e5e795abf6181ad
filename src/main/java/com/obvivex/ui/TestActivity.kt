/*
 * Sets up the record progress view with six colors and six ascending values, from 60 to 210. It
 * then asks the view to redraw and sets its progress to 210, the largest value in the list.
 */
package com.obvivex.ui

import android.graphics.Color
import android.os.Bundle
import com.obvivex.databinding.ActivityTestBinding
import com.obvivex.ui.base.ToolbarActivity
import com.obvivex.ui.viewmodel.PressureViewModel

class TestActivity : ToolbarActivity<PressureViewModel, ActivityTestBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val mCircleProgressView = viewBinding().recordProgress
        val arrColor = arrayListOf(
            Color.parseColor("#32A9EB"),
            Color.parseColor("#40C42A"),
            Color.parseColor("#FFCC19"),
            Color.parseColor("#FD842D"),
            Color.parseColor("#EC741D"),
            Color.parseColor("#E72619")
        )
        val arrNumber = arrayListOf(60, 70, 90, 120, 160, 210)

        mCircleProgressView.colorList = arrColor
        mCircleProgressView.valueList = arrNumber
        // postInvalidate schedules a redraw from any thread, so the view uses the new lists on its
        // next draw.
        mCircleProgressView.postInvalidate()

        viewBinding().recordProgress.setProgress(210)
    }
}
