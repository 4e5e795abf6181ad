/*
 * Starts logout from MeFragment: a check on the fragment's view model, run on the IO dispatcher,
 * decides whether a tip dialog appears first or data is cleared at once. In the dialog, the
 * confirm button logs an analytics event and starts a sync whose result is ignored, and the close
 * button clears data.
 */
package app.home.ui

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.ui.dialog.CommonTipDialog
import com.obvivex.ui.fragment.home.MeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LaunchLogoutAction(private val fragment: MeFragment) : () -> Unit {
    override fun invoke() {
        // The result is carried back to Main because building and showing the dialog touches views
        // and the fragment manager.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            val isBind = fragment.viewModel.hasUnsyncedData()
            withContext(Dispatchers.Main) {
                if (isBind) {
                    CommonTipDialog.Builder(R.string.App_LogOut_Title, R.string.App_LogOut_Content, null).apply {
                        setConfirmButton(R.string.App_LogOut_Sy) {
                            Analytics.logEvent("Me_Login_Click", false)
                            fragment.syncData(NoOpBooleanCallback)
                        }
                        setCloseButton(R.string.App_LogOut_Out) {
                            val model = fragment.viewModel
                            // Launched in the view model's scope, so clearing is tied to the view
                            // model rather than to the fragment's lifecycle.
                            model.viewModelScope.launch(Dispatchers.IO) {
                                clearAllData(model)
                            }
                        }
                        show(fragment.parentFragmentManager)
                    }
                } else {
                    val model = fragment.viewModel
                    model.viewModelScope.launch(Dispatchers.IO) {
                        clearAllData(model)
                    }
                }
            }
        }
    }
}
