package appstop

import android.app.Activity
import com.blankj.utilcode.util.Utils
import com.obvivex.network.entity.resp.CheckVersionResp
import com.tencent.mmkv.MMKV
import json.GsonParser

/** Whether the app has moved: the last version answer names another package. */
object AppCheck {

    fun isBlocked(): Boolean {
        val json = MMKV.defaultMMKV().decodeString("key_check_version") ?: return false
        val newPackage = runCatching { GsonParser.getGson().fromJson(json, CheckVersionResp::class.java)?.info?.newPackageName }.getOrNull()
        return !newPackage.isNullOrEmpty() && newPackage != Utils.getApp().packageName
    }

    fun shouldJumpToNewApp(activity: Activity): Boolean = isBlocked()
}
