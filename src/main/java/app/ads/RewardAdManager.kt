/*
 * Starts loading a rewarded ad through one shared RewardAd. loadRewardAd creates that RewardAd on
 * the first call with the given placement id and reuses it on every later call. It then sends a
 * request for the unit id taken from the RewardAd's loader through AdConfigManager, or reports a
 * failed load when the SDK is not initialized. The load callback only writes debug log lines when
 * CommonUtils.adDebugLog is set.
 */
package app.ads

import android.text.TextUtils
import com.ads.base.model.AdType
import utils.CommonUtils
import core.AppContext
import listener.AdLoadCallback
import loader.NativeAdLoader
import config.AdConfigManager
import model.AdError
import result.AdInfo
import model.AdStatus
import rewardad.RewardAd
import rewardload.RewardAdRequest
import rewardload.RewardAdRequestCreator
import sdk.AdSdkState
import com.optimobi.ads.admanager.log.AdLog

object RewardAdManager {
    /**
     * Holds the only RewardAd; it stays null until the first loadRewardAd call.
     */
    var rewardAd:RewardAd?=null

    @JvmStatic
    fun loadRewardAd(placementId:String){
        // Later calls keep the RewardAd built from the first placement id, so a different
        // placementId changes only the id written to the success log. For example, loading "a"
        // then "b" sends both requests with the unit id of the RewardAd built for "a".
        if (rewardAd==null){
            rewardAd=RewardAd(placementId)
        }
        rewardAd?.let {
            val loadCallback = object : AdLoadCallback {

                override fun onLoadEnd(adStatus: AdStatus?, info: AdInfo?, error: AdError?) {
                    if (adStatus == AdStatus.STATUS_SUCCESS) {
                        val sb = StringBuilder()
                        sb.append(AdType.REWARD.getText()).append(" #loadAd# onAdLoadEnd Success [")
                        val str = sb.append(PlatformMapper.getPlatForm(info?.platformId).getText())
                            .append("] placementID [").append(placementId).append(']').toString()
                        if (CommonUtils.adDebugLog && !TextUtils.isEmpty(str)) {
                            AdLog.d(str)
                        }
                    } else {
                        val sb = StringBuilder()
                        sb.append(AdType.REWARD.getText()).append(" #loadAd# onAdLoadEnd Failed ")
                        // The failure log carries only the error message, without the placement id
                        // that the success log includes.
                        val str = sb.append(error?.message).toString()

                        if (CommonUtils.adDebugLog && !TextUtils.isEmpty(str)) {
                            AdLog.d(str)
                        }
                    }
                }

                override fun onLoadFirst(info: AdInfo?) {
                    val sb = StringBuilder()
                    sb.append(AdType.REWARD.getText()).append(" #loadAd# onAdLoadFirst [")
                    val str = sb.append(info?.networkName()).append(']').toString()
                    if (CommonUtils.adDebugLog && !TextUtils.isEmpty(str)) {
                        AdLog.d(str)
                    }
                }
                override fun onLoadRepeated() {
                    val message = AdType.REWARD.getText() + " #loadAd# cannotRepeatLoadByPlacementIdIsLoading"
                    if (CommonUtils.adDebugLog && !TextUtils.isEmpty(message)) {
                        AdLog.d(message)
                    }
                }
            }
            if (!AdSdkState.isInitialized()) {
                // The failure is delivered synchronously, and no request reaches AdConfigManager.
                loadCallback.onLoadEnd(AdStatus.STATUS_FAILED, null, AdError(-2014, "sdk no init"))
            } else {
                // The RewardAd's loader must be a NativeAdLoader whose payload is a String or
                // null; otherwise a cast here throws ClassCastException.
                val adLoader = it.adLoader as NativeAdLoader
                val requestCreator = RewardAdRequestCreator.getInstance()
                val unitId = adLoader.payload as String?
                val context = AppContext.getInstance().getContext()
                AdConfigManager.getInstance().load(context, unitId, RewardAdRequest(requestCreator, unitId, loadCallback))
            }
        }
    }
}
