/*
 * Draws native ads from one shared NativeAdLoader into containers supplied by the caller, and
 * keeps the AdListener for each draw in callbacks. loadNativeAd creates and starts the loader on
 * first use and picks a layout resource for the NativeViewType. It then registers the AdListener
 * under a fresh key, reports an already-ready ad at once, and hands the container to showNative
 * with a NativeAdListener bound to that key. That listener later reads callbacks by the key, and
 * its onDelayReady calls loadNativeAd again when an ad arrives late.
 */
package app.ads

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import callback.AdListener
import com.ads.base.model.AdType
import com.ads.base.model.NativeViewType
import com.ads.base.model.ShowType
import com.appsinnova.android.bloodsugardiary.R
import utils.CommonUtils
import core.AppContext
import listener.AdLoadCallback
import loader.NativeAdLoader
import config.AdConfigManager
import display.NativeAd
import nativeload.NativeAdRequest
import nativeload.NativeAdRequestCreator
import nativeload.NativeAdUnit
import model.AdError
import result.AdInfo
import model.AdStatus
import sdk.AdSdkState
import com.optimobi.ads.admanager.log.AdLog
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.UUID

object NativeAdManager {

    /**
     * Holds weak references to the NativeAd returned by showNative, keyed by the container's
     * context string plus placeId. A second draw for the same context and placeId replaces the
     * earlier entry, and the weak reference lets the ad be collected while the entry remains.
     */
    val nativeViews=HashMap<String,WeakReference<NativeAd?>>()
    /**
     * The key is a random UUID followed by placeId, so two loads for the same placeId keep
     * separate callbacks. For placeId "home", the key is a 36-character UUID followed by "home".
     * An entry is dropped when its screen is destroyed or its ad is redrawn.
     */
    var callbacks=HashMap<String,AdListener>()
    /**
     * Created once by initLoader and shared by every container; it stays null until the first
     * loadNativeAd or initLoader call.
     */
    var sdkLoader: NativeAdLoader? = null

    /**
     * Synchronized on the NativeAdManager object, so concurrent draws run one at a time through
     * the null-loader check, key registration and showNative.
     */
    @Synchronized
    fun loadNativeAd(
        containerView: ViewGroup,
        layoutType: NativeViewType,
        placeId: String,
        callBack: AdListener
    ){
        if (sdkLoader==null){
            // Uses the configured placement id, or an empty string when config or any step of that
            // chain is null.
            initLoader(PlatformMapper.config?.placementConfig?.placementId?:"")
        }
        // This default layout is kept when layoutType matches none of the branches below and falls
        // to the empty else.
        var layoutId=R.layout.layout_native_ad1_1
        when(layoutType){
            NativeViewType.Native1->  layoutId=R.layout.layout_native_ad1
            NativeViewType.Native1_2->  layoutId=R.layout.layout_native_ad1_2
            NativeViewType.Native1_BG ->  layoutId=R.layout.layout_native_ad1_bg
            NativeViewType.Native2 ->  layoutId=R.layout.layout_native_ad2
            NativeViewType.Native2_BG -> layoutId=R.layout.layout_native_ad2_bg
            NativeViewType.Native3 ->  layoutId=R.layout.layout_native_ad3
            NativeViewType.Native3_1->layoutId=R.layout.layout_native_ad3_1
            NativeViewType.Native3_2-> layoutId=R.layout.layout_native_ad3_2
            NativeViewType.Native4-> layoutId=R.layout.layout_native_ad4
            NativeViewType.Native4_1->layoutId=R.layout.layout_native_ad4_1
            NativeViewType.Native4_2->layoutId=R.layout.layout_native_ad4_2
            NativeViewType.Native5->layoutId=R.layout.layout_native_ad5
            NativeViewType.Native5_1->layoutId=R.layout.layout_native_ad5_1
            NativeViewType.Native7->layoutId=R.layout.layout_native_ad7
            NativeViewType.Native7_1->layoutId=R.layout.layout_native_ad7_1
            NativeViewType.Native7_2->layoutId=R.layout.layout_native_ad7_2
            NativeViewType.Native6->layoutId=R.layout.layout_native_ad6
            NativeViewType.Native8->layoutId=R.layout.layout_native_ad8
            NativeViewType.Native9->layoutId=R.layout.layout_native_ad9
            NativeViewType.Native10->layoutId=R.layout.layout_native_ad10
            NativeViewType.Native11->layoutId=R.layout.layout_native_ad11
            NativeViewType.Native12->layoutId=R.layout.layout_native_ad12
            NativeViewType.Native13->layoutId=R.layout.layout_native_ad13
            NativeViewType.Native14->layoutId=R.layout.layout_native_ad14
            NativeViewType.Native15->layoutId=R.layout.layout_native_ad15
            NativeViewType.Native16->layoutId=R.layout.layout_native_ad16
            NativeViewType.Native17->layoutId=R.layout.layout_native_ad17
            NativeViewType.NativeInters->layoutId=R.layout.layout_native_ad_full_inters
            NativeViewType.NativeOpen->layoutId=R.layout.layout_native_ad_full_open
            NativeViewType.Native2_Step->layoutId=R.layout.layout_native_ad2_step
            else -> {}
        }
        // A new key is made on every call, so the same AdListener drawn twice, or two screens with
        // one placeId, get separate entries.
        val callbackKey = UUID.randomUUID().toString()+placeId
        callbacks[callbackKey]=callBack
        (containerView.context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) callbacks.remove(callbackKey) })
        // The container is hidden while no ad is ready; a later call to this method makes it
        // visible once an ad is ready, as NativeAdListener.onDelayReady does.
        containerView.visibility= if (isAdAvailable()) View.VISIBLE else View.GONE
        if (isAdAvailable()){
            // onLoadState(-1) is sent before onLoaded, and both go only to the AdListener just
            // registered.
            callbacks[callbackKey]?.onLoadState(-1)
            val platform = PlatformMapper.getPlatForm(sdkLoader?.readyAd()?.platformId)
            callbacks[callbackKey]?.onLoaded(platform, ShowType.Mix)
        }
        // showNative runs even when no ad is ready, with the NativeAdListener that will receive
        // the ad's later events; its result, possibly null, is stored weakly.
        nativeViews[containerView.context.toString()+placeId]=WeakReference(sdkLoader?.showNative(containerView,
            placeId,
            layoutId,
            NativeAdListener(callbackKey,containerView,layoutType,placeId,callBack)))
    }

    /**
     * Builds the loader if it is missing, then on each call asks AdConfigManager for a native ad
     * for the loader's unit. When the SDK is not initialized, it instead reports a failed load
     * straight to NativeLoadListener with the "sdk no init" error.
     */
    fun initLoader(placementId: String){
        if (sdkLoader==null){
            sdkLoader  = NativeAdLoader(placementId, 4)
        }
        if (CommonUtils.adDebugLog) TextUtils.isEmpty("CustomNativeManager load")
        sdkLoader?.let {
            // True only when the given id equals the configured native placement id; the flag is
            // passed into NativeAdRequest.
            val nativePlaceId = placementId == PlatformMapper.config?.placementConfig?.placementId
            val loadCallback = NativeLoadListener(placementId)
            if (!AdSdkState.isInitialized()) {
                loadCallback.onLoadEnd(AdStatus.STATUS_FAILED, null, AdError(-2014, "sdk no init"))
            } else {
                // The loader's payload must be a NativeAdUnit, otherwise this cast throws
                // ClassCastException.
                val adUnit = it.payload as NativeAdUnit
                val requestCreator = NativeAdRequestCreator.getInstance()
                val unitId = adUnit.placementId
                val context = AppContext.getInstance().getContext()
                AdConfigManager.getInstance().load(
                    context,
                    unitId,
                    NativeAdRequest(
                        requestCreator,
                        unitId,
                        loadCallback,
                        nativePlaceId,
                    )
                )
            }
        }
    }

    /**
     * Load callback for the shared loader; it only writes debug log lines and leaves views and
     * AdListeners untouched.
     */
    class NativeLoadListener(val placementId:String): AdLoadCallback {
        override fun onLoadRepeated() {
            val message = AdType.MIX.getText() + " #loadAd# cannotRepeatLoadByPlacementIdIsLoading"
            if (CommonUtils.adDebugLog && !TextUtils.isEmpty(message)) {
                AdLog.d(message)
            }
        }
        /**
         * Any status other than STATUS_SUCCESS, null included, takes the failure branch and logs
         * the error message.
         */
        override fun onLoadEnd(status: AdStatus?, info: AdInfo?, error: AdError?) {
            if (status == AdStatus.STATUS_SUCCESS) {
                val builder = StringBuilder()
                builder.append(AdType.MIX.getText()).append(" #loadAd# onAdLoadEnd Success [")
                val str = builder.append(PlatformMapper.getPlatForm(info?.platformId).getText())
                    .append("] placementID [").append(placementId).append(']').toString()
                if (CommonUtils.adDebugLog) {
                    if (!TextUtils.isEmpty(str)) {
                        AdLog.d(str)
                    }
                }
            } else {
                val builder = StringBuilder()
                builder.append(AdType.MIX.getText()).append(" #loadAd# onAdLoadEnd Failed ")
                val s = builder.append(error?.message).toString()
                if (CommonUtils.adDebugLog && !TextUtils.isEmpty(s)) AdLog.d(s)
            }
        }

        override fun onLoadFirst(info: AdInfo?) {
            val builder = StringBuilder()
            builder.append(AdType.MIX.getText()).append(" #loadAd# onAdLoadFirst [")
            val str = builder.append(info?.networkName()).append(']').toString()
            if (CommonUtils.adDebugLog && !TextUtils.isEmpty(str)) AdLog.d(str)
        }
    }

    /**
     * Returns false both before the loader is created and while it holds no ready ad.
     */
    fun isAdAvailable(): Boolean = sdkLoader?.readyAd()!=null
}
