/*
 * Forwards open ad events for one placement to the AdConfig stored in OpenAdManager.openCallbacks
 * under that placement id. Each event is written to the debug log when CommonUtils.adDebugLog is
 * set. The entry is removed after a close or a failed show, so later events for that placement
 * reach no AdConfig until one is stored again.
 */
package app.ads

import android.text.TextUtils
import com.ads.base.model.AdType
import utils.CommonUtils
import listener.OpenAdCallback
import model.AdError
import result.AdInfo
import com.optimobi.ads.admanager.log.AdLog

class OpenAdListener(val placementId:String): OpenAdCallback {

    override fun onAdLoaded(optAdInfo: AdInfo?) {

    }

    override fun onAdClicked(optAdInfo: AdInfo?) {
        val platform = PlatformMapper.getPlatForm(optAdInfo?.platformId)
        val str = AdType.OPEN.getText() + " 广告点击，广告平台：" + platform.getText()
        if (CommonUtils.adDebugLog) if (!TextUtils.isEmpty(str)) {
            AdLog.d(str)
        }
        val callback =
            OpenAdManager.openCallbacks.get(
                placementId
            )
        callback?.onClick(platform)
    }

    override fun onAdShowFailed(optAdInfo: AdInfo?, error: AdError?) {
        val platform = PlatformMapper.getPlatForm(optAdInfo?.platformId)
        val str = AdType.OPEN.getText() + " 广告展示失败，广告平台：" + platform.getText()
        if (CommonUtils.adDebugLog && !TextUtils.isEmpty(str)) {
            AdLog.d(str)
        }
        // The AdConfig is told before its entry is removed; the reverse order would leave nothing
        // to notify.
        OpenAdManager.openCallbacks[placementId]?.onShowFailed()//展示失败
        OpenAdManager.openCallbacks.remove(placementId)
    }

    override fun onAdShown(optAdInfo: AdInfo?) {
        val platForm = PlatformMapper.getPlatForm(optAdInfo?.platformId)
        val str = AdType.OPEN.getText() + " 广告展示，广告平台：" + platForm.getText()
        if (CommonUtils.adDebugLog && !TextUtils.isEmpty(str)) {
            AdLog.d(str)
        }
        val openAdCallbacks = OpenAdManager.openCallbacks[placementId]
        // Revenue falls back to 0.0 when no ad info is passed.
        openAdCallbacks?.onShow(platForm, optAdInfo?.revenue ?: 0.0)
    }
    override fun onAdClosed(optAdInfo: AdInfo?) {
        val platform = PlatformMapper.getPlatForm(optAdInfo?.platformId)
        val str = AdType.OPEN.getText() + " 广告关闭，广告平台：" + platform.getText()
        if (CommonUtils.adDebugLog && !TextUtils.isEmpty(str)) {
            AdLog.d(str)
        }
        val openAdCallBack = OpenAdManager.openCallbacks[placementId]
        // Same order as a failed show: notify first, then drop the entry.
        openAdCallBack?.onClose()
        OpenAdManager.openCallbacks.remove(placementId)
    }
}
