/*
 * Passes each interstitial event to the listener stored in InterstitialAdManager.interCallbacks
 * under the event's placement id, using a price of 0.0 when info is missing. The shared ShowFlag
 * records whether e ran, so g can send b itself before f when e never ran.
 */
package app.ads

import android.text.TextUtils
import callback.OpenAdCallback
import com.ads.base.model.AdType
import com.ads.base.model.ShowType
import utils.CommonUtils
import model.AdError
import model.AdInfo2
import state.ShowFlag

/**
 * 插屏广告展示回调
 */
class InterstitialAdListener(
    val state: ShowFlag
) : OpenAdCallback {

    /**
     * The flag is set before the relay, so a later g knows b was already sent.
     */
    override fun e(info: AdInfo2?) {
        state.shown = true
        val p = PlatformMapper.toPlatform(info?.platformCode)

        val adInterCallBack = InterstitialAdManager.interCallbacks[info?.placementId]

        val builder = StringBuilder()
        builder.append(AdType.INTER.text).append(" 广告展示，广告平台：")
        debugLog(builder.append(info?.describe()).toString())

        adInterCallBack?.b(p, ShowType.Inter, info?.price ?: .0)
        val builder1 = StringBuilder()
        builder1.append(AdType.INTER.text).append(" 广告展示，adInterCallBack==null：")
        debugLog(builder1.append(adInterCallBack == null).toString())
    }

    override fun g(info: AdInfo2?) {
        val p = PlatformMapper.toPlatform(info?.platformCode)

        // Ensures the listener receives b once before f, even when e never ran for this show.
        if (!state.shown) {
            val builder = StringBuilder()
            builder.append(AdType.INTER.text).append(" 没有回调showed，有关闭默认再触发一次showed事件：")
            debugLog(builder.append(info?.describe()).toString())
            InterstitialAdManager.interCallbacks[info?.placementId]?.b(
                p,
                ShowType.Inter,
                info?.price ?: .0
            )

        }
        val builder = StringBuilder()
        builder.append(AdType.INTER.text).append(" 广告关闭，广告平台：")
        debugLog(builder.append(info?.describe()).toString())

        InterstitialAdManager.interCallbacks[info?.placementId]?.f(
            0L,
            info?.price ?: .0
        )
        // The entry is set to null rather than removed, so the key stays in the map and later
        // lookups return null.
        InterstitialAdManager.interCallbacks[info?.placementId] = null
    }

    override fun d(info: AdInfo2?, p1: AdError?) {
        val p = PlatformMapper.toPlatform(info?.platformCode)
        debugLog("${AdType.REWARD.text} 广告展示失败，广告平台：${p.text}")
        // p1 must be non-null, or the !! throws after the log line; a null message is passed on as
        // an empty string.
        InterstitialAdManager.interCallbacks[info?.placementId]?.d(
            p,
            ShowType.Inter,
            p1!!.code,
            p1.message ?: ""
        )
    }

    override fun b(info: AdInfo2?) {
        val p = PlatformMapper.toPlatform(info?.platformCode)
        val builder = StringBuilder()
        builder.append(AdType.INTER.text).append(" 广告点击，广告平台：")
        debugLog(builder.append(info?.describe()).toString())
        // When info is null, every lookup here uses a null key, which the map's key type allows.
        InterstitialAdManager.interCallbacks[info?.placementId]?.c(p, ShowType.Inter)
    }

    override fun f(info: AdInfo2?) {}

    private fun debugLog(message: String) {
        if (CommonUtils.adDebugLog && !TextUtils.isEmpty(message)) {
            // only the debug guard is evaluated; nothing is written
        }
    }
}
