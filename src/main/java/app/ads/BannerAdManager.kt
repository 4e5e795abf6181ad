/*
 * Shows a banner for a placement in a caller's container, using one banner slot shared by all
 * placements and loading it on demand. loadBanner creates that slot and sends a load request
 * through the config manager; a successful load calls d on every registered placement listener.
 * showBanner registers a listener wrapper for the placement, finds the loaded instance by the
 * slot's key, attaches a NativeAdCallback that relays events, and posts the show task. A weak
 * reference to each shown banner is kept per context and placement, so the next show for that pair
 * destroys it first.
 */
package app.ads

import android.text.TextUtils
import android.view.ViewGroup
import bannerad.AdLoadRequest
import bannerad.AdRegistry
import bannerad.AdRequest
import bannerad.AdRequestManager
import callback.AdLoadCallback
import callback.NativeAdCallback
import com.ads.base.model.AdType
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import utils.CommonUtils
import com.optimobi.ads.optActualAd.ad.ActualAdBanner
import config.AdConfigManager
import display.NativeAd
import java.lang.ref.WeakReference
import java.util.HashMap
import listener.AdListener
import model.AdError
import model.AdInfo2
import model.AdStatus
import report.AdLog2
import runtime.AdFlags
import core.AppContext
import sdk.AdSdkState
import slot.AdSlot
import state.ShowFlag
import task.BannerShowTask

object BannerAdManager {

    /**
     * Created once by loadBanner with the first position it receives and never replaced, so later
     * positions only affect their own request's isDefault flag.
     */
    var adSlot: AdSlot? = null
    /**
     * Keyed by the context's string form followed by the placement id, e.g. "MainActivity@1a2b"
     * plus "home" gives "MainActivity@1a2bhome"; weak references do not keep banners alive.
     */
    val bannerViews: HashMap<String, WeakReference<NativeAd?>> = HashMap()
    /**
     * Keyed by placement id alone, so two containers showing the same placement share one entry
     * and the later show replaces the earlier one.
     */
    var callbacks: HashMap<String, AdListener?> = HashMap()

    fun showBanner(containerView: ViewGroup, placementId: String, listener: AdListener) {
        // loadBanner assigns adSlot before returning, so adSlot is non-null after this call even
        // if no ad has loaded yet.
        if (adSlot == null) {
            val bannerId = PlatformMapper.config?.placement?.bannerId ?: ""
            loadBanner(bannerId)
        }
        // Reports code 1 when the request mode is 1 and code 8 for any other mode.
        adSlot?.let {
            val request = it.request as AdRequest
            if (request.mode == 1) {
                AdLog2.reportRequest(request.adKey, placementId, 1)
            } else {
                AdLog2.reportRequest(request.adKey, placementId, 8)
            }
        }
        val context = containerView.context
        if (context != null) {
            // This key must match the one written at the end of the method, so the banner from the
            // previous show of this placement in this context is destroyed before a new one is
            // attached.
            val key = context.toString() + placementId
            callbacks.remove(placementId)
            bannerViews[key]?.get()?.destroy()
        }
        var banner: ActualAdBanner? = null
        // A new flag on each call, so each showBanner passes d to the listener at most once, and a
        // later call, including the re-entry from the callback's a(), can pass it again.
        val flag = ShowFlag()
        // The d() wrapper below forwards the first ready event of this show only.
        callbacks.put(placementId, object : AdListener {
            override fun d() {
                if (!flag.shown) {
                    flag.shown = true
                    listener.d()
                }
            }

            override fun a(platform: Platform, adType: ShowType?) = listener.a(platform, adType)

            override fun b(platform: Platform, adType: ShowType?, c: Double) = listener.b(platform, adType, c)

            override fun c(platform: Platform, adType: ShowType?) = listener.c(platform, adType)

            override fun e(platform: Platform, adType: ShowType?, c: Double) = listener.e(platform, adType, c)


            override fun f(errorCode: Int?) = listener.f(errorCode)

            override fun g() {}
        })
        // adSlot 是否已经加载
        if (adSlot?.currentInfo() != null) {
            // If the slot already holds an ad, the listener gets f(-1) and then a with the
            // platform mapped from the slot's current code, before any show is posted.
            callbacks[placementId]?.f(
                -1
            )
            val code = adSlot?.currentInfo()?.platformCode
            val p = PlatformMapper.toPlatform(code)
            callbacks[placementId]?.a(p, ShowType.Banner)
        }
        adSlot?.let {
            val callback = object : NativeAdCallback {
                // Re-enters showBanner only when the slot holds an ad; the container is cleared
                // first and the re-entry destroys the banner recorded for this key.
                override fun a() {
                    debugLog("${AdType.BANNER.text} onAdDelayReady")
                    if (adSlot?.currentInfo() != null) {
                        containerView.removeAllViewsInLayout()
                        showBanner(containerView, placementId, listener)
                    }
                }

                // Each relay reads callbacks[placementId] when the event arrives, so after a newer
                // show of the same placement the newer listener receives it; a missing price
                // becomes 0.0.
                override fun e(info: AdInfo2?) {
                    val p = PlatformMapper.toPlatform(info?.platformCode)
                    val builder = StringBuilder()
                    builder.append(AdType.BANNER.text).append(" 广告展示，广告平台：")
                    debugLog(builder.append(info?.describe()).toString())
                    callbacks[placementId]?.b(
                        p,
                        ShowType.Banner,
                        info?.price ?: .0
                    )
                }


                override fun f(info: AdInfo2?) {}

                override fun b(info: AdInfo2?) {
                    val builder = StringBuilder()
                    builder.append(AdType.BANNER.text).append(" 广告点击，广告平台：")
                    debugLog(builder.append(info?.describe()).toString())
                    val p = PlatformMapper.toPlatform(info?.platformCode)
                    val call = callbacks[placementId]
                    call?.c(p, ShowType.Banner)
                }

                override fun c(info: AdInfo2?) {
                    val p = PlatformMapper.toPlatform(info?.platformCode)
                    val builder = StringBuilder()
                    builder.append(AdType.BANNER.text).append(" 广告刷新，广告平台：")
                    debugLog(builder.append(info?.describe()).toString())
                    callbacks[placementId]?.e(
                        p,
                        ShowType.Banner,
                        info?.price ?: .0
                    )
                }

                override fun g(info: AdInfo2?) {
                    val builder = StringBuilder()
                    builder.append(AdType.BANNER.text).append(" 广告关闭，广告平台：")
                    debugLog(builder.append(info?.describe()).toString())
                }

                override fun d(info: AdInfo2?, p1: AdError?) {
                    val p = PlatformMapper.toPlatform(info?.platformCode)
                    debugLog("${AdType.BANNER} 广告展示失败，广告平台：${p.text}")
                }

            }
            val request = it.request as AdRequest
            val flags = AdFlags.DEFAULT
            // request.instance is overwritten with the lookup result, even when that result is
            // null.
            val find = AdRegistry.get().find(request.adKey).also { inst -> request.instance = inst }
            find?.let { inst ->
                val actualBanner = inst.ad as ActualAdBanner
                actualBanner.r(placementId)
                banner = actualBanner
                actualBanner.b = callback
                // When A is set, the show is posted to C rather than run here; otherwise p is
                // called with -4008 and nothing is posted.
                if (actualBanner.A != null) {
                    actualBanner.C.post(BannerShowTask(actualBanner, containerView, flags))
                } else {
                    actualBanner.p(-4008, 0, "ad is null")
                }
                val adInfo = inst.info
                if (adInfo != null) {
                    AdLog2.reportImpression(
                        inst.requestId, inst.sourceId, inst.priority, adInfo.getControllerDataAdType(), inst.timestamp,
                        inst.info, placementId, true
                    )
                }
                // The instance is released from the registry whether or not a show task was
                // posted.
                AdRegistry.get().release(request.instance)
            } ?: kotlin.run {
                val p = PlatformMapper.toPlatform(null)
                debugLog("${AdType.BANNER} 广告展示失败，广告平台：${p.text}")
                AdRegistry.get().onFailed(request.adKey, callback)
            }
        }

        // Written even when banner is null, which replaces any older reference so the next show
        // has nothing to destroy.
        bannerViews["${containerView.context}$placementId"] = WeakReference(banner)
    }

    fun loadBanner(position: String) {
        if (adSlot == null) {
            adSlot = AdSlot(position)
        }
        adSlot?.also {
            val isDefault = position == PlatformMapper.config?.placement?.bannerId
            val callback: AdLoadCallback = object : AdLoadCallback {
                override fun b(status: AdStatus?, info: AdInfo2?, err: AdError?) {
                    if (status === AdStatus.STATUS_SUCCESS) {
                        val builder = StringBuilder()
                        builder.append(AdType.BANNER.text).append(" #loadAd# onAdLoadEnd Success [")
                        val p = PlatformMapper.toPlatform(info?.platformCode)
                        debugLog(builder.append(p.text).append(']').toString())
                        // The shared slot serves every placement, so each banner waiting on it is told.
                        callbacks.values.forEach { it?.d() }
                    } else {
                        val builder = StringBuilder()
                        builder.append(AdType.BANNER.text).append(" #loadAd# onAdLoadEnd Failed ")
                        debugLog(builder.append(err?.message).toString())
                    }
                }

                override fun c(info: AdInfo2?) {
                    val builder = StringBuilder()
                    builder.append(AdType.BANNER.text).append(" #loadAd# onAdLoadFirst [")
                    val p = PlatformMapper.toPlatform(info?.platformCode)
                    debugLog(builder.append(p.text).append(']').toString())
                }

                override fun a() {
                    debugLog(AdType.BANNER.text + " #loadAd# cannotRepeatLoadByPlacementIdIsLoading")
                }

            }
            // Without an initialised SDK, the failure branch runs at once with -2014; it only logs
            // and notifies no listener.
            if (!AdSdkState.isInitialized()) {
                callback.b(
                    AdStatus.STATUS_FAILED, null, AdError(
                        -2014,
                        "sdk no init"
                    )
                )
            } else {
                val request = it.request as AdRequest
                val manager = AdRequestManager.getInstance()
                val adKey = request.adKey
                val context = AppContext.getInstance().getContext()
                AdConfigManager.getInstance().requestConfig(
                    context, adKey, AdLoadRequest(manager, adKey, callback, isDefault)
                )
            }
        }
    }

    private fun debugLog(message: String) {
        if (CommonUtils.adDebugLog && !TextUtils.isEmpty(message)) {
            // only the debug guard is evaluated; nothing is written
        }
    }
}
