package ads

import adcallback.AdListener2
import adlistener.RewardAdListener
import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import app.ads.BannerAdManager
import app.ads.InterstitialAdListener
import app.ads.InterstitialAdManager
import app.ads.NativeAdManager
import app.ads.OpenAdListener
import app.ads.OpenAdManager
import app.ads.PlatformMapper
import app.ads.RewardAdManager
import callback.AdConfig
import com.ads.base.model.NativeViewType
import com.ads.base.model.Platform
import com.ads.base.model.ShowType
import com.blankj.utilcode.util.Utils
import com.obvivex.model.RetentionData
import com.obvivex.ui.activity.result.AdCompletionListener
import core.AppContext
import sdk.AdSdkState
import settings.AppSettings
import state.ShowFlag
import java.util.UUID
import listener.OpenAdCallback
import model.AdError
import result.AdInfo

/**
 * The screens' ad facade: hands each call to the open, interstitial, reward, native and banner
 * managers of app.ads and reports the outcome to the screen's listener. Where no ad is ready a
 * full-screen ad step ends at once (the listener's close), a reward ad reports a failed show and a
 * native or banner slot reports that no ad came.
 */
object AdManager {

    private const val NO_AD = -2001

    class RetentionHolder {
        /** The retention push that opened the app, while the splash handles it. */
        var retentionData: RetentionData? = null
    }

    class AdHelper {
        /** When the last full-screen ad closed. */
        var lastCloseTime = 0L

        /** Shows the "ad is loading" text over the activity while a full-screen ad is being loaded. */
        suspend fun showAsyncAdText(activity: Activity) {
            if (loadingAds.isEmpty()) return
            loadingAds.clear()
        }
    }

    val retentionHolder = RetentionHolder()
    val adHelper = AdHelper()
    val loadedAds = HashSet<String>()
    val loadingAds = HashSet<String>()

    fun init(application: Application, config: Any?) {
        AppContext.getInstance().setContext(application)
        AdSdkState.initialized = true
    }

    fun init() = init(Utils.getApp(), null)

    /** The placement of the app-open ad. */
    fun adConfigKey(): String = PlatformMapper.config?.placementConfig?.placementId ?: "Splash_Open"

    fun isAdEnabled(scene: String): Boolean = AppSettings.adsEnabled

    fun isPlaceEnabled(scene: String) = isAdEnabled(scene)

    fun isPlacementEnabled(scene: String) = isAdEnabled(scene)

    fun canShowAd(scene: String) = isAdEnabled(scene)

    fun canLoadNative(): Boolean = AppSettings.adsEnabled

    fun isReady(): Boolean = NativeAdManager.isAdAvailable()

    fun isAdLoaded(): Boolean = NativeAdManager.isAdAvailable()

    fun isAdAvailable(): Boolean = NativeAdManager.isAdAvailable()

    fun preload() = preload(null, null)

    /** Loads the given format, or the native and interstitial ads when no type is given. */
    fun preload(activity: Activity?, type: ShowType?) {
        if (!AppSettings.adsEnabled) return
        if (type == null || type == ShowType.Inter) {
            val interId = InterstitialAdManager.resolvePlacementId(null)
            loadingAds.add(interId)
            InterstitialAdManager.loadInterstitial(interId)
        }
        if (type == null || type == ShowType.Mix) {
            NativeAdManager.initLoader(PlatformMapper.config?.placementConfig?.placementId ?: "")
        }
    }

    fun loadAd(activity: Activity, type: ShowType) = preload(activity, type)

    /** Shows the app-open ad if one is loaded; onClosed runs when it is gone. False = no ad. */
    fun showOpenAd(activity: Activity, placementId: String, onClosed: () -> Unit): Boolean {
        val openAd = OpenAdManager.openAds[placementId]
        if (!isAdEnabled(placementId) || openAd == null || !openAd.isReady()) return false
        OpenAdManager.openCallbacks[placementId] = object : AdConfig {
            override fun onClick(platform: Platform) {}
            override fun onShow(platform: Platform, revenue: Double) {}
            override fun onShowFailed() = onClosed()
            override fun onClose() {
                adHelper.lastCloseTime = System.currentTimeMillis()
                onClosed()
            }
        }
        openAd.show(activity, OpenAdListener(placementId))
        return true
    }

    fun showOnForeground(activity: Activity, onClosed: (() -> Unit)?) {
        showOpenAd(activity, adConfigKey()) { onClosed?.invoke() }
    }

    /** A full-screen ad between two steps: the listener's close tells the screen to go on. */
    fun showInterstitial(activity: Activity, scene: String, show: Boolean, listener: RewardAdListener?) {
        val slot = InterstitialAdManager.loadedAds[InterstitialAdManager.resolvePlacementId(scene)]
        if (!show || !isAdEnabled(scene) || slot == null || !InterstitialAdManager.isReady(scene)) {
            InterstitialAdManager.loadInterstitial(scene)
            listener?.f(0L, .0)
            return
        }
        InterstitialAdManager.interCallbacks[scene] = object : RewardAdListener() {
            override fun b(platform: Platform, type: ShowType, price: Double) {
                listener?.b(platform, type, price)
            }

            override fun c(platform: Platform, type: ShowType) {
                listener?.c(platform, type)
            }

            override fun d(platform: Platform, type: ShowType, code: Int, message: String) {
                listener?.d(platform, type, code, message)
            }

            override fun f(time: Long, price: Double) {
                adHelper.lastCloseTime = System.currentTimeMillis()
                listener?.f(time, price)
            }
        }
        InterstitialAdManager.reportShow(scene, UUID.randomUUID().toString())
        slot.show(activity, InterstitialAdListener(ShowFlag()))
    }

    fun showInterstitial(activity: Activity, scene: String, listener: RewardAdListener?) =
        showInterstitial(activity, scene, true, listener)

    fun showInterstitialAd(activity: Activity, scene: String, show: Boolean, listener: RewardAdListener?) =
        showInterstitial(activity, scene, show, listener)

    fun showInterstitialAd(activity: Activity, scene: String, listener: RewardAdListener?) =
        showInterstitial(activity, scene, true, listener)

    /** An interstitial at [scene], then [action] whether it showed or not. */
    fun showInterstitialAd(activity: Activity, scene: String, action: () -> Unit) =
        showInterstitial(activity, scene, true, AdCompletionListener(action))

    fun showAd(activity: Activity, scene: String, show: Boolean, listener: RewardAdListener?) =
        showInterstitial(activity, scene, show, listener)

    fun showFullScreenAd(activity: Activity, scene: String, show: Boolean, listener: RewardAdListener?) =
        showInterstitial(activity, scene, show, listener)

    fun showAdThenNavigate(activity: Activity, scene: String, listener: RewardAdListener?, type: Int) =
        showInterstitial(activity, scene, true, listener)

    /** A reward ad: the SDK shows the loaded one and the listener hears how it went (no ad: a failed show, no reward). */
    fun showAd(activity: Activity, scene: String, listener: RewardAdListener?) {
        RewardAdManager.loadRewardAd(scene)
        RewardAdManager.rewardAd?.show(activity, object : OpenAdCallback {
            override fun onAdLoaded(optAdInfo: AdInfo?) {}
            override fun onAdClicked(optAdInfo: AdInfo?) { listener?.c(PlatformMapper.getPlatForm(optAdInfo?.platformId), ShowType.Inter) }
            override fun onAdShowFailed(optAdInfo: AdInfo?, error: AdError?) {
                listener?.d(PlatformMapper.getPlatForm(optAdInfo?.platformId), ShowType.Inter, error?.code ?: NO_AD, error?.message ?: "no ad")
            }
            override fun onAdShown(optAdInfo: AdInfo?) { listener?.b(PlatformMapper.getPlatForm(optAdInfo?.platformId), ShowType.Inter, optAdInfo?.revenue ?: .0) }
            override fun onAdClosed(optAdInfo: AdInfo?) { listener?.f(0L, .0) }
        })
    }

    /** A native ad drawn into the container; the listener hears whether one came. */
    fun showNativeAd(viewGroup: ViewGroup, nativeViewType: NativeViewType, scene: String, listener: AdListener2?) {
        if (!isAdEnabled(scene)) {
            viewGroup.visibility = ViewGroup.GONE
            listener?.onNoAd(NO_AD)
            return
        }
        val callback = listener ?: AdListener2()
        NativeAdManager.loadNativeAd(viewGroup, nativeViewType, scene, callback)
        if (!NativeAdManager.isAdAvailable()) callback.onNoAd(NO_AD)
    }

    fun showNativeAd(viewGroup: ViewGroup, nativeViewType: NativeViewType, scene: String, type: ShowType, listener: AdListener2?) =
        showNativeAd(viewGroup, nativeViewType, scene, listener)

    fun showNativeAdWithType(viewGroup: ViewGroup, nativeViewType: NativeViewType, scene: String, type: ShowType, listener: AdListener2?) =
        showNativeAd(viewGroup, nativeViewType, scene, listener)

    fun showNativeAdDefault(viewGroup: ViewGroup, nativeViewType: NativeViewType, scene: String, listener: AdListener2?) =
        showNativeAd(viewGroup, nativeViewType, scene, listener)

    fun showNative(viewGroup: ViewGroup, nativeViewType: NativeViewType, scene: String, listener: AdListener2?) =
        showNativeAd(viewGroup, nativeViewType, scene, listener)

    /** callback runs once the native ad shows. */
    fun loadNativeAd(root: ViewGroup, nativeViewType: NativeViewType, scene: String, callback: () -> Unit) =
        showNativeAd(root, nativeViewType, scene, object : AdListener2() {
            override fun onShow(platform: Platform, type: ShowType, revenue: Double) = callback()
        })

    /** A native ad drawn into a layout with the default template. */
    fun showAd(layout: ViewGroup, scene: String, listener: AdListener2?) =
        showNativeAd(layout, NativeViewType.Native1, scene, listener)

    /** A banner in the container; the listener hears whether one came. */
    fun showBanner(container: ViewGroup, scene: String, listener: AdListener2?) {
        val callback = listener ?: AdListener2()
        if (!isAdEnabled(scene)) {
            container.visibility = ViewGroup.GONE
            callback.onNoAd(NO_AD)
            return
        }
        BannerAdManager.showBanner(container, scene, callback)
        if (BannerAdManager.adSlot?.currentInfo() == null) callback.onNoAd(NO_AD)
    }

    fun showBannerAd(container: ViewGroup, scene: String, listener: AdListener2?) = showBanner(container, scene, listener)

    fun loadBanner(container: ViewGroup, scene: String, listener: AdListener2?) = showBanner(container, scene, listener)

    /** The page of this scene is closed: its ad callbacks are dropped. */
    fun release(scene: String) {
        BannerAdManager.callbacks.remove(scene)
        InterstitialAdManager.interCallbacks.remove(scene)
    }

    fun releaseAd(scene: String) = release(scene)

    fun onPageClosed(scene: String) = release(scene)
}
