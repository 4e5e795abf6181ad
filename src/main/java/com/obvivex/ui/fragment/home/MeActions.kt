package com.obvivex.ui.fragment.home

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.api.ApiClient
import app.home.ui.clearAllData
import app.ui.coroutines.submitRating
import com.appsinnova.android.bloodsugardiary.R
import com.blankj.utilcode.util.ToastUtils
import com.obvivex.ui.dialog.ScoreGuideSecondDialog
import com.obvivex.ui.dialog.ScoreGuideThreeDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** What the Me tab exports, in the order its list shows them; the ordinal is the export type. */
enum class ExportType(val titleRes: Int) {
    BLOOD_PRESSURE(R.string.App_bloodpressure),
    HEART_RATE(R.string.App_HeartRate),
    BLOOD_SUGAR(R.string.App_bloodsugar),
}

/** The export list's pick: writes the chosen type's records. */
class ExportTypeSelectAction(private val fragment: MeFragment, private val types: Array<ExportType>) : (Int) -> Unit {
    override fun invoke(index: Int) = fragment.viewModel.export(types[index].ordinal)
}

/** The sync button's callback: a failed sync says so. */
object DataSyncCallback : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success) ToastUtils.showShort(R.string.App_SyncFail)
    }
}

/** After a sync: the spinner stops, the header shows the new sync time, then the caller hears the result. */
class SyncFinishTask(
    private val fragment: MeFragment,
    private val success: Boolean,
    private val callback: (Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.stopLoginLoading()
        fragment.refreshLoginState()
        callback(success)
    }
}

/** Five stars open the store page; fewer ask what to improve and send it as feedback. */
class ScoreGuideConfirmAction(private val fragment: MeFragment) : (Int) -> Unit {
    override fun invoke(stars: Int) {
        if (stars == 5) {
            ScoreGuideSecondDialog({
                val context = fragment.requireContext()
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }, null).showDialog(fragment.parentFragmentManager)
        } else {
            ScoreGuideThreeDialog(stars, { text ->
                fragment.lifecycleScope.launch {
                    ToastUtils.showShort(if (submitRating(text)) R.string.Rating_Toast else R.string.App_SyncFail)
                }
            }, null).showDialog(fragment.parentFragmentManager)
        }
    }
}

object ScoreGuideDismissAction : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {}
}

/** Deletes the account on the app server, then clears it here as a logout does. */
class DeleteAccountConfirmAction(private val fragment: MeFragment) : () -> Unit {
    override fun invoke() {
        val model = fragment.viewModel
        model.viewModelScope.launch(Dispatchers.IO) {
            if (ApiClient.request { api -> api.deleteAccount() }.error == null) clearAllData(model)
            else launch(Dispatchers.Main) { ToastUtils.showShort(R.string.App_SyncFail) }
        }
    }
}

object DeleteAccountCancelAction : () -> Unit {
    override fun invoke() {}
}
