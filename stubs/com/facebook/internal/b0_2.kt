// Stand-in for an R8-merged helper class of the in-house ads SDK (no Facebook code): b = debug-log
// switch; the rest keeps each ad network's request/success counts and "platform rate limited" state
// per CloudSmith config version in the SDK's preferences file.
package com.facebook.internal

import android.content.Context
import android.content.res.Resources
import android.view.View
import java.math.BigDecimal
import java.math.RoundingMode
import adlimit.PrefsUtil
import com.optimobi.ads.ad.data.ConsumptionConfig
import com.optimobi.ads.ad.data.OptAdInfoInner
import config.AdConfigManager
import config.ConfigManager

object b0_2 {
    @JvmField
    var b = false

    /** Version key of the CloudSmith config in use. */
    @JvmStatic
    fun i(): String = ConfigManager.getInstance().config?.toString() ?: "default"

    private fun versionKey(adnId: Int, adType: Int, instanceId: Long) = "key_cs_version,$adnId,$adType,$instanceId"

    /** Version key under which this instance's platform state was last stored. */
    @JvmStatic
    fun j(context: Context, adnId: Int, instanceId: Long, adType: Int): String? =
        PrefsUtil.getString(context, versionKey(adnId, adType, instanceId))

    @JvmStatic
    fun x(context: Context, ad: OptAdInfoInner, limited: Boolean) {
        ad.platformLimited = limited
        PrefsUtil.putString(context, versionKey(ad.platformId, ad.adType, ad.instanceId), i())
    }

    @JvmStatic
    fun e(adnId: Int, adType: Int, instanceId: Long) = "key_adn_success_count,$adnId,$adType,$instanceId"

    @JvmStatic
    fun f(adnId: Int, adType: Int, instanceId: Long) = "key_adn_request_count,$adnId,$adType,$instanceId"

    @JvmStatic
    fun h(adnId: Int, adType: Int): ConsumptionConfig? =
        AdConfigManager.getInstance().getAdnData(adnId)?.consumptionConfigs?.get(adType)

    /** [v] rounded half-up to [n] decimals (Recipe, observers, step screen). */
    @JvmStatic
    fun y(v: Float, n: Int): Float = BigDecimal(v.toString()).setScale(n, RoundingMode.HALF_UP).toFloat()

    /** Number text without a trailing ".0": 12.0 gives "12", 12.5 gives "12.5". */
    @JvmStatic
    fun w(v: Float): String = if (v == v.toLong().toFloat()) v.toLong().toString() else v.toString()

    /** VISIBLE when [visible], else GONE. */
    @JvmStatic
    fun D(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** [dp] in pixels (weather charts). */
    @JvmStatic
    fun r(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    /** The stack trace of [e] as text (crash guard logs). */
    @JvmStatic
    fun C(e: Throwable): String = e.stackTraceToString()
}
