package pd

import android.view.View
import com.weather.ui.dialog.LocationChooseDialog

/** Chooses the first city offered and closes the chooser. */
class FirstCityClickListener(private val dialog: LocationChooseDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.firstCity?.let { dialog.onCitySelected?.invoke(it) }
        dialog.dismiss()
    }
}
