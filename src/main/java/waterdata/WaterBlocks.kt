package waterdata

import com.obvivex.ui.viewmodel.WaterViewModel
import kotlinx.coroutines.CoroutineScope

/** Adds one cup for today, as a block for `launch`. */
fun AddDrinkBlock(model: WaterViewModel, completion: Any?): suspend CoroutineScope.() -> Unit = { model.addDrink() }

/** Reloads today's cups, as a block for `launch`. */
fun LoadWaterBlock(model: WaterViewModel, completion: Any?): suspend CoroutineScope.() -> Unit = { model.loadWater() }
