/*
 * Must run in a coroutine: it suspends while the view model deletes all data, then on Main asks
 * the fragment to sync. When the sync callback runs, it posts a DataRefreshEvent on the bus from
 * ApplicationScopeViewModelProvider, keyed by the event class name.
 */
package app.home.ui

import com.common.android.flowbus.ApplicationScopeViewModelProvider
import com.common.android.flowbus.EventBusCore
import com.obvivex.service.LiveService
import com.obvivex.ui.fragment.home.MeFragment
import event.DataRefreshEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginDataSyncJob(private val fragment: MeFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.deleteAllData()
        withContext(Dispatchers.Main) {
            fragment.syncData {
                val event = DataRefreshEvent(1, true)
                (ApplicationScopeViewModelProvider.getEventBus() as EventBusCore)
                    .postEvent(DataRefreshEvent::class.java.name, event)
                // Only reads the service companion and the fragment context; nothing is started here.
                LiveService.Companion
                fragment.context
            }
        }
    }
}
