/*
 * Relays events from one mixed-type native ad view. Each event is written to the debug log when
 * CommonUtils.adDebugLog is set. Click and show events are also forwarded to the AdListener that
 * NativeAdManager.callbacks holds under this listener's key. When a late ad becomes ready, the
 * listener clears its container and asks NativeAdManager to draw it again with the same container,
 * layout type, placeId and AdListener it was built with.
 */
package app.ads

import android.text.TextUtils
import android.view.ViewGroup
import callback.AdListener
import com.ads.base.model.AdType
import com.ads.base.model.NativeViewType
import com.ads.base.model.ShowType
import utils.CommonUtils
import listener.NativeAdCallback
import model.AdError
import result.AdInfo
import com.optimobi.ads.admanager.log.AdLog

/**
 * placementId holds the callback key made by NativeAdManager.loadNativeAd, not a configured
 * placement, so the lookups below find only the AdListener registered for that one draw.
 */
class NativeAdListener(
    val placementId: String,
    val container: ViewGroup,
    val layoutType: NativeViewType,
    val placeId: String,
    val callBack: AdListener,
) : NativeAdCallback {
    override fun onAdLoaded(optAdInfo: AdInfo) {

    }

    override fun onAdClosed(optAdInfo: AdInfo?) {
        val builder = StringBuilder()
        builder.append(AdType.MIX.getText()).append(" 广告关闭，广告平台：")
        // A null optAdInfo produces the text "null" after the prefix, because StringBuilder.append
        // writes a null string as that word.
        val str = builder.append(optAdInfo?.networkName()).toString()
        if (CommonUtils.adDebugLog && !TextUtils.isEmpty(str)) {
            AdLog.d(str)
        }
    }

    override fun onAdClicked(optAdInfo: AdInfo?) {
        val builder = StringBuilder()
        builder.append(AdType.MIX.getText()).append(" 广告点击，广告平台：")
        val str = builder.append(optAdInfo?.networkName()).toString()
        if (CommonUtils.adDebugLog && !TextUtils.isEmpty(str)) {
            AdLog.d(str)
        }
        val platform = PlatformMapper.getPlatForm(optAdInfo?.platformId)
        val callback =
            NativeAdManager.callbacks[placementId]
        // Nothing is forwarded once the key has been removed, for example after the screen's
        // ON_DESTROY or a redraw in onDelayReady.
        callback?.onClick(platform, ShowType.Mix)
    }

    override fun onAdShown(optAdInfo: AdInfo?) {
        val platform = PlatformMapper.getPlatForm(optAdInfo?.platformId)
        val builder = StringBuilder()
        builder.append(AdType.MIX.getText()).append(" 广告展示，广告平台：")
        val str = builder.append(optAdInfo?.networkName()).toString()
        if (CommonUtils.adDebugLog && !TextUtils.isEmpty(str)) {
            AdLog.d(str)
        }
        val callback =
            NativeAdManager.callbacks[placementId]
        // Revenue falls back to 0.0 when no ad info is passed.
        callback?.onShow(platform, ShowType.Mix, optAdInfo?.revenue ?: 0.0)
    }

    /**
     * A failed show is only logged; the AdListener is not told.
     */
    override fun onAdShowFailed(optAdInfo: AdInfo?, error: AdError) {
        val platform = PlatformMapper.getPlatForm(optAdInfo?.platformId)
        val str = AdType.MIX.getText() + " 广告展示失败，广告平台：" +
                platform.getText() + "  " + error.message
        if (CommonUtils.adDebugLog && !TextUtils.isEmpty(str)) {
            AdLog.d(str)
        }
    }


    override fun onAdLoadFirst(info: AdInfo?) {

    }

    /**
     * Fires when an ad becomes ready after loadNativeAd has run. The view is rebuilt through a
     * fresh loadNativeAd call, which registers a new callback key and listener in place of this one.
     */
    override fun onDelayReady() {
        val str = AdType.MIX.getText() + " onAdDelayReady"
        if (CommonUtils.adDebugLog) if (!TextUtils.isEmpty(
                str
            )
        ) AdLog.d(str)
        if (NativeAdManager.isAdAvailable()) {
            container.removeAllViewsInLayout()
            // The old key is dropped before reloading because loadNativeAd registers the same
            // AdListener again under a fresh key. Without this, events still reaching this old
            // listener would keep reaching that AdListener.
            NativeAdManager.callbacks.remove(placementId)
            NativeAdManager.loadNativeAd(container, layoutType, placeId, callBack)
        }
    }
}
