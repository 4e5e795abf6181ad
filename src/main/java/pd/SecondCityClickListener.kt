package pd

import android.view.View
import com.weather.ui.dialog.LocationChooseDialog

/** Chooses the second city offered and closes the chooser. */
class SecondCityClickListener(private val dialog: LocationChooseDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.secondCity?.let { dialog.onCitySelected?.invoke(it) }
        dialog.dismiss()
    }
}
