package pd

import android.view.View
import com.weather.ui.dialog.LocationChooseDialog

/** Closes the city chooser without a choice. */
class CloseClickListener(private val dialog: LocationChooseDialog) : (View) -> Unit {
    override fun invoke(view: View) = dialog.dismiss()
}
