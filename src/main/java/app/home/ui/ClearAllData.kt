package app.home.ui

import app.api.ApiClient
import app.api.UserManager
import com.obvivex.ui.viewmodel.SettingsViewModel
import settings.AppSettings

/** Logs out: ends the server session, forgets the account and deletes the local records. */
suspend fun clearAllData(model: SettingsViewModel) {
    ApiClient.request { api -> api.logout() }
    UserManager.logout()
    model.deleteAllData()
    AppSettings.lastSyncTime = 0L
    model.accountState.postValue(false)
}
