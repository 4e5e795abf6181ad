package velmera

import android.content.Context
import adlimit.PrefsUtil
import com.optimobi.ads.ad.data.ConsumptionConfig
import com.optimobi.ads.ad.data.OptAdInfoInner
import config.AdConfigManager
import config.ConfigManager

/**
 * Each ad network's request/success count keys and "platform rate limited" state per CloudSmith
 * config version, kept in the SDK's preferences file.
 */
object CloudSmithPrefs {
    /** Version key of the CloudSmith config in use. */
    @JvmStatic
    fun currentVersionKey(): String = ConfigManager.getInstance().config?.toString() ?: "default"

    private fun versionKey(adnId: Int, adType: Int, instanceId: Long) = "key_cs_version,$adnId,$adType,$instanceId"

    /** Version key under which this instance's platform state was last stored. */
    @JvmStatic
    fun storedVersionKey(context: Context, adnId: Int, instanceId: Long, adType: Int): String? =
        PrefsUtil.getString(context, versionKey(adnId, adType, instanceId))

    @JvmStatic
    fun setPlatformLimited(context: Context, ad: OptAdInfoInner, limited: Boolean) {
        ad.platformLimited = limited
        PrefsUtil.putString(context, versionKey(ad.platformId, ad.adType, ad.instanceId), currentVersionKey())
    }

    @JvmStatic
    fun successCountKey(adnId: Int, adType: Int, instanceId: Long) = "key_adn_success_count,$adnId,$adType,$instanceId"

    @JvmStatic
    fun requestCountKey(adnId: Int, adType: Int, instanceId: Long) = "key_adn_request_count,$adnId,$adType,$instanceId"

    @JvmStatic
    fun consumptionConfig(adnId: Int, adType: Int): ConsumptionConfig? =
        AdConfigManager.getInstance().getAdnData(adnId)?.consumptionConfigs?.get(adType)
}
