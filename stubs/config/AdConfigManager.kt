// Stand-in for the in-house ads SDK's config store and request runner. No ad server is reached:
// every load request ends at once with "no fill", so every flow that waits on an ad goes on.
// The remote ad config keeps its defaults (no placement config, no per-network rules) unless set.
package config

import android.content.Context
import com.optimobi.ads.ad.data.AdnData
import com.optimobi.ads.ad.data.ControllerData
import com.optimobi.ads.ad.data.GlobalConfig

/** A load request of any ad format; the stand-in ends it with the error given. */
interface LoadRequest {
    fun fail(code: Int, message: String)
}

class AdConfigManager private constructor() {
    val controllers = HashMap<String, ControllerData>()
    val adnData = HashMap<Int, AdnData>()
    @JvmField
    var globalConfig: GlobalConfig? = null

    fun load(context: Context, placementId: String?, request: LoadRequest) = requestConfig(context, placementId, request)

    fun requestConfig(context: Context, key: String?, request: LoadRequest) {
        request.fail(-2001, "no fill")
    }

    fun getAdnData(adnId: Int): AdnData? = adnData[adnId]

    fun getGlobalConfig(): GlobalConfig? = globalConfig

    fun getControllerData(context: Context?, placementId: String?): ControllerData? = controllers[placementId]

    companion object {
        private val instance = AdConfigManager()

        @JvmStatic
        fun getInstance(): AdConfigManager = instance
    }
}

/** The SDK's loaded config; null while none has been fetched. */
class ConfigManager private constructor() {
    @JvmField
    var config: Any? = null

    companion object {
        private val instance = ConfigManager()

        @JvmStatic
        fun getInstance(): ConfigManager = instance
    }
}

class ControllerCache {
    @JvmField
    var controllers: Map<String, ControllerData>? = null
}
