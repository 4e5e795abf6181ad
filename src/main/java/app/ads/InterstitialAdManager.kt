/*
 * Keeps one interstitial slot per placement id, plus the placement listeners that
 * InterstitialAdListener reads and nulls after g. loadInterstitial creates a slot once per id and
 * sends a load request through the config manager; the request's callback only logs. isReady and
 * reportShow first turn a null or empty id into the configured default, then look up the slot.
 */
package app.ads

import android.os.Build
import android.text.TextUtils
import callback.AdLoadCallback
import com.ads.base.model.AdType
import utils.CommonUtils
import config.AdConfigManager
import interad.InterLoadRequest
import interad.InterRequestManager
import interslot.InterSlot
import listener.InterstitialListener
import model.AdError
import model.AdInfo2
import model.AdStatus
import report.AdLog2
import core.AppContext
import sdk.AdSdkState
import java.util.LinkedHashMap

object InterstitialAdManager {

    /**
     * Nullable keys match the lookups made with a null placement id when event info is missing.
     */
    var interCallbacks = LinkedHashMap<String?, InterstitialListener?>()
    /**
     * A slot is created on the first load for an id and reused for every later load of that id.
     */
    var loadedAds = LinkedHashMap<String, InterSlot>()

    fun isReady(): Boolean = isReady(null)

    fun isReady(placementId: String?): Boolean {
        val actualId = resolvePlacementId(placementId)
        // An unknown id returns false and does not create a slot.
        return loadedAds[actualId]?.currentInfo() != null
    }

    fun resolvePlacementId(placementId: String?): String {
        // Null and empty ids both map to the configured interstitial id, or to an empty id when
        // there is no config; any other id is returned unchanged.
        if (TextUtils.isEmpty(placementId)) {
            return PlatformMapper.config?.placement?.interId ?: ""
        }
        return placementId!!
    }

    fun loadInterstitial(placementId: String) {
        if (loadedAds[placementId] == null) {
            loadedAds[placementId] = InterSlot(placementId)
        }
        loadedAds[placementId]?.also {
            // True only when this load targets the configured interstitial id.
            val isDefault = placementId == PlatformMapper.config?.placement?.interId
            val interLoadCallback: AdLoadCallback = object : AdLoadCallback {
                override fun b(status: AdStatus?, info: AdInfo2?, err: AdError?) {
                    if (status === AdStatus.STATUS_SUCCESS) {
                        val builder = StringBuilder()
                        builder.append(AdType.INTER.text).append(" #loadAd# onAdLoadEnd Success [")
                        val p = PlatformMapper.toPlatform(info?.platformCode)
                        debugLog(
                            builder.append(p.text).append("] placementID [").append(placementId).append(']').toString()
                        )
                    } else {
                        val builder = StringBuilder()
                        builder.append(AdType.INTER.text).append(" #loadAd# onAdLoadEnd Failed ")
                        debugLog(builder.append(err?.message).toString())
                    }
                }

                override fun c(info: AdInfo2?) {
                    val builder = StringBuilder()
                    builder.append(AdType.INTER.text).append(" #loadAd# onAdLoadFirst [")
                    debugLog(builder.append(info?.describe()).append(']').toString())
                }

                override fun a() {
                    debugLog(AdType.INTER.text + " #loadAd# cannotRepeatLoadByPlacementIdIsLoading")
                }

            }
            // Without an initialised SDK, the failure branch runs at once with -2014 and only
            // logs.
            if (!AdSdkState.isInitialized()) {
                interLoadCallback.b(
                    AdStatus.STATUS_FAILED, null, AdError(
                        -2014,
                        "sdk no init"
                    )
                )
            } else {
                val ki = it.key
                val manager = InterRequestManager.getInstance()
                // The slot key's inner key is cast to String to form the ad key; a non-String
                // value throws.
                val adKey = ki.key as String
                val context = AppContext.getInstance().getContext()
                AdConfigManager.getInstance().requestConfig(
                    context, adKey, InterLoadRequest(manager, adKey, interLoadCallback, isDefault)
                )
            }
        }
    }

    fun reportShow(placementId: String?, impressionId: String) {
        val actualId = resolvePlacementId(placementId)
        // Does nothing when the resolved id has no slot; otherwise it reports code 2 with the
        // given impression id.
        loadedAds[actualId]?.also {
            AdLog2.reportRequest(it.key.key as String, impressionId, 2)
        }
    }

    fun releaseCallbacks() {
        // Runs only on API level 24 or newer and only when the map has entries; entries that the
        // listener set to null still count.
        if (interCallbacks.isNotEmpty() && Build.VERSION.SDK_INT >= 24) {
            interCallbacks.forEach(ReleaseAction.RELEASE)
        }
    }

    private fun debugLog(message: String) {
        if (CommonUtils.adDebugLog && !TextUtils.isEmpty(message)) {
            // only the debug guard is evaluated; nothing is written
        }
    }
}
