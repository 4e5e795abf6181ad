// Stand-in for the in-house ads SDK's request-count limit helpers (not a logger) and its
// preferences file, the one CloudSmithBidder.clearUnusedInstanceInfo cleans.
package adlimit

import android.content.Context
import com.optimobi.ads.ad.data.OptAdInfoInner
import com.optimobi.ads.ad.data.RequestFrequencyInterval

object Logger {
    /** Holds "firstRequestTime,count". */
    @JvmStatic
    fun getRequestRecordKey(instanceId: Long) = loadcount.Logger.loadCountTimeInfoKey(instanceId)

    @JvmStatic
    fun getRequestFrequencyInterval(ad: OptAdInfoInner): RequestFrequencyInterval? = ad.requestFrequencyInterval

    @JvmStatic
    fun setRequestLimited(context: Context?, ad: OptAdInfoInner, limited: Boolean) {
        ad.requestLimited = limited
    }
}

object PrefsUtil {
    private fun prefs(context: Context) = context.getSharedPreferences("AD-PREFERENCESNEW-V2", 0)

    @JvmStatic
    fun getInt(context: Context, key: String) = prefs(context).getInt(key, 0)

    @JvmStatic
    fun getLong(context: Context, key: String, def: Long) = prefs(context).getLong(key, def)

    @JvmStatic
    fun getString(context: Context, key: String): String? = prefs(context).getString(key, null)

    @JvmStatic
    fun putInt(context: Context, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long) = prefs(context).edit().putLong(key, value).apply()

    @JvmStatic
    fun putString(context: Context, key: String, value: String) = prefs(context).edit().putString(key, value).apply()

    @JvmStatic
    fun remove(context: Context, key: String) = prefs(context).edit().remove(key).apply()
}
