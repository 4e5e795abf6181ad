/*
 * Handles the text returned by `ScoreGuideThreeDialog`. It submits the text in the
 * `PressureViewModel` scope, enqueues the SCORE popup and shows a toast.
 */
package app.push

import androidx.lifecycle.viewModelScope
import com.appsinnova.android.bloodsugardiary.R
import com.blankj.utilcode.util.ToastUtils
import com.obvivex.ui.activity.main.MainActivity
import com.obvivex.ui.viewmodel.PressureViewModel
import app.ui.coroutines.submitRating
import kotlinx.coroutines.launch
import popup.ThirdAuthManager

@Suppress("ClassName", "UNUSED_ANONYMOUS_PARAMETER")
class RatingCallback(
    private val activity: MainActivity,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        (activity.viewModel as PressureViewModel).viewModelScope.launch {
            submitRating(it)
        }
        ThirdAuthManager.enqueue(ThirdAuthManager.PopupType.SCORE)
        ToastUtils.showShort(R.string.Rating_Toast)
    }
}
