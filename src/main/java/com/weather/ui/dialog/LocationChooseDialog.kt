/*
 * Shows two candidate cities in a bottom sheet and attaches debounced click listeners to the close
 * control and each city row. firstCity and secondCity are read once, in initView, so they must be
 * set before the view is built. Each listener receives this dialog.
 */
package com.weather.ui.dialog

import android.os.Bundle
import android.view.View
import com.frame.mvvm.base.fragment.BaseVbBottomSheetDialogFragment
import com.weather.databinding.DialogLocationChooseBinding
import com.weather.model.City
import app.loading.ViewPulseAnimations
import pd.CloseClickListener
import pd.FirstCityClickListener
import pd.SecondCityClickListener

class LocationChooseDialog : BaseVbBottomSheetDialogFragment<DialogLocationChooseBinding>() {

    var firstCity: City? = null
    var secondCity: City? = null
    var onCitySelected: ((City) -> Unit)? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // A city left null keeps whatever text the layout gives that row; a set city shows as
        // "cityName, stateName".
        firstCity?.let {
            mBinding?.tvFirstCity?.setText("${it.cityName}, ${it.stateName}")
        }

        secondCity?.let {
            mBinding?.tvSecondCity?.setText("${it.cityName}, ${it.stateName}")
        }
        // The back key and outside taps do not dismiss the sheet.
        setCancelable(false)
        mBinding?.apply {

            ViewPulseAnimations.setDebouncedClick(actionClose, CloseClickListener(this@LocationChooseDialog))

            ViewPulseAnimations.setDebouncedClick(itemCity1, FirstCityClickListener(this@LocationChooseDialog))

            ViewPulseAnimations.setDebouncedClick(itemCity2, SecondCityClickListener(this@LocationChooseDialog))
        }

    }


}
