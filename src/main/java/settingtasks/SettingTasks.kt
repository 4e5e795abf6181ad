package settingtasks

import app.api.ApiClient
import app.api.UserManager
import com.obvivex.db.SQLDatabase
import com.obvivex.model.ThirdLogin
import com.obvivex.network.entity.req.SyncDataReq
import com.obvivex.network.entity.req.ThirdLoginReq
import com.obvivex.network.entity.resp.UploadDataReq
import com.obvivex.ui.viewmodel.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import repository.VersionRepository
import settings.AppSettings
import storage.KvStore

/**
 * Signs in to the app server with the third-party account and keeps the session; posts
 * (signed in, the account already existed) to loginResult.
 */
class ThirdLoginTask(
    private val login: ThirdLogin?,
    private val model: SettingsViewModel,
    private val idToken: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val auth = login?.let { ApiClient.request { api -> api.thirdLogin(ThirdLoginReq(it.type, it.accountId, it.displayName, it.avatarUrl)) }.data }
        if (auth?.user == null) {
            model.loginResult.postValue(false to false)
            return
        }
        UserManager.userInfoModel.apply { isLogin = true; model = auth; thirdLogin = login }
        KvStore.saveObject("key_user_info_model", UserManager.userInfoModel, true)
        model.loginResult.postValue(true to (auth.user.isNewUser == 0))
    }
}

/**
 * Uploads the records not yet on the server, marks them synced, then stores what the server holds
 * since the last sync; hands the outcome to [onSynced].
 */
class SyncDataTask(
    private val model: SettingsViewModel,
    private val onSynced: (Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val db = SQLDatabase.getDatabase()
        val pressure = db.getBloodPressureDao().queryUnSynData()
        val heartRate = db.getHeartRateDao().queryUnSynData()
        val glucose = db.getBloodGlucoseDao().queryUnSynData(Int.MAX_VALUE).filterNotNull()
        val upload = ApiClient.request { api -> api.uploadData(UploadDataReq(pressure, heartRate, glucose)) }
        val sync = if (upload.error == null) ApiClient.request { api -> api.syncData(SyncDataReq(AppSettings.lastSyncTime)) } else null
        val data = sync?.data
        if (data == null) {
            onSynced(false)
            return
        }
        db.getBloodPressureDao().insertOrUpdate(*(pressure + data.bloodPressure.orEmpty()).map { it.copy(syncStatus = 0) }.toTypedArray())
        (heartRate + data.heartRate.orEmpty()).forEach { db.getHeartRateDao().insertOrUpdate(it.copy(syncStatus = 0)) }
        db.getBloodGlucoseDao().insertOrUpdate(*(glucose + data.bloodGlucose.orEmpty()).map { it.copy(syncStatus = 0) }.toTypedArray())
        AppSettings.lastSyncTime = System.currentTimeMillis()
        onSynced(true)
    }
}

/** Hands a sync's outcome on to [callback]. */
class SyncResultCallback(
    @Suppress("unused") private val model: SettingsViewModel,
    private val callback: (Boolean) -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) = callback(success)
}

/** Asks the app server for the newest version; the version page reads the answer kept. */
class CheckUpdateTask(
    @Suppress("unused") private val model: SettingsViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        VersionRepository().fetchVersion()
    }
}
