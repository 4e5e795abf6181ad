package repository

import app.api.ApiClient
import com.obvivex.network.entity.resp.CheckVersionResp
import json.GsonParser
import storage.KvStore

/**
 * The version check: a fresh answer from the app server (`/api/sys/checkVersion`), kept under
 * "key_check_version", where the version page reads it, and that kept answer.
 */
class VersionRepository {

    fun getCachedVersion(): CheckVersionResp? =
        KvStore.mmkv?.decodeString(KEY)?.let { GsonParser.instance().fromJson(it, CheckVersionResp::class.java) }

    suspend fun fetchVersion(): CheckVersionResp? {
        val result = ApiClient.request { api -> api.checkVersion() }
        val resp = result.data
        if (result.error == null && resp != null) save(resp)
        return resp
    }

    fun save(resp: CheckVersionResp) {
        KvStore.mmkv?.encode(KEY, GsonParser.instance().toJson(resp))
    }

    companion object {
        const val KEY = "key_check_version"
    }
}
