// Stand-in for the key/value store of the app's analytics agent SDK, kept in SharedPreferences.
package storage

import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

object AgentStorage {
    val prefs: SharedPreferences get() = Utils.getApp().getSharedPreferences("agent", 0)

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    @JvmStatic
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    @JvmStatic
    fun remove(key: String) = prefs.edit().remove(key).apply()
}
