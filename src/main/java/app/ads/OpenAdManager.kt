/*
 * Starts loading open ads per placement id. loadOpenAd keeps one OpenAd per id in openAds,
 * creating it on the first call and reusing it afterwards, and sends a load request for its ad
 * unit through AdConfigManager. The result comes back to a callback that only writes debug log
 * lines. openCallbacks holds the AdConfig for each placement; OpenAdListener reads it on click,
 * show, close and failed show, and removes it after close or failed show.
 */
package app.ads

import android.text.TextUtils
import callback.AdConfig
import com.ads.base.model.AdType
import utils.CommonUtils
import core.AppContext
import listener.AdLoadCallback
import config.AdConfigManager
import openad.OpenAd
import openload.OpenAdRequest
import openload.OpenAdRequestCreator
import model.AdError
import result.AdInfo
import model.AdStatus
import sdk.AdSdkState
import com.optimobi.ads.admanager.log.AdLog
import java.util.LinkedHashMap

//开屏广告管理类
object OpenAdManager {

    /**
     * Keyed by placement id, so a second AdConfig stored for the same id replaces the first;
     * LinkedHashMap keeps insertion order.
     */
    var openCallbacks=LinkedHashMap<String,AdConfig>()
    var openAds=LinkedHashMap<String,OpenAd>()

    @JvmStatic
    fun loadOpenAd(placementId:String){
        // An OpenAd is built only when none exists for this id, so repeated calls for one
        // placement reuse one instance.
        if (openAds[placementId]==null){
            openAds[placementId]= OpenAd(placementId)
        }

        val openAd=openAds[placementId]
        openAd?.let {
            val loadCallback = object : AdLoadCallback {

                // Any status other than STATUS_SUCCESS, null included, is logged as a failure
                // together with the error message and placement id.
                override fun onLoadEnd(adStatus: AdStatus?, info: AdInfo?, error: AdError?) {
                    if (adStatus == AdStatus.STATUS_SUCCESS) {
                        val builder = StringBuilder()
                        builder.append(AdType.OPEN.getText()).append(" #loadAd# onAdLoadEnd Success [")
                        val str = builder.append(PlatformMapper.getPlatForm(info?.platformId).getText())
                            .append("] placementID [").append(placementId).append(']').toString()
                        if (CommonUtils.adDebugLog && !TextUtils.isEmpty(str)) {
                            AdLog.d(str)
                        }
                    } else {
                        val builder = StringBuilder()
                        builder.append(AdType.OPEN.getText()).append(" #loadAd# onAdLoadEnd Failed ")
                        val str = builder.append(error?.message).append(" placementID [")
                            .append(placementId).append(']').toString()
                        if (CommonUtils.adDebugLog && !TextUtils.isEmpty(str)) {
                            AdLog.d(str)
                        }
                    }
                }
                override fun onLoadRepeated() {
                    val message = AdType.OPEN.getText() + " #loadAd# cannotRepeatLoadByPlacementIdIsLoading"
                    if (CommonUtils.adDebugLog && !TextUtils.isEmpty(message)) {
                        AdLog.d(message)
                    }
                }

                override fun onLoadFirst(info: AdInfo?) {
                    val builder = StringBuilder()
                    builder.append(AdType.OPEN.getText()).append(" #loadAd# onAdLoadFirst [")
                    // Logs the platform id here, where the native and reward callbacks log the
                    // network name.
                    val str = builder.append(info?.platformId).append(']').toString()
                    if (CommonUtils.adDebugLog && !TextUtils.isEmpty(str)) {
                        AdLog.d(str)
                    }
                }
            }
            if (!AdSdkState.isInitialized()) {
                // The failure is delivered synchronously on the calling thread, and no request
                // reaches AdConfigManager.
                loadCallback.onLoadEnd(AdStatus.STATUS_FAILED, null, AdError(-2014, "sdk no init"))
            } else {
                val adUnit = it.adUnit
                val requestCreator = OpenAdRequestCreator.getInstance()
                // A placement that is neither a String nor null makes this cast throw
                // ClassCastException; a null unitId is passed on as is.
                val unitId = adUnit.placement as String?
                val context = AppContext.getInstance().getContext()
                AdConfigManager.getInstance().load(context, unitId, OpenAdRequest(requestCreator, unitId, loadCallback))
            }
        }
    }
}
