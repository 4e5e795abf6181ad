// Stand-in for the in-house ads SDK's event reporting; no report server is reached, so each
// report is written to the log.
package report

import android.util.Log
import com.optimobi.ads.ad.data.OptAdInfoInner
import event.LogEvent
import java.util.UUID

object AdLog2 {
    private const val TAG = "AdReport"

    @JvmStatic
    fun reportRequest(adKey: String, placementId: String, code: Int) {
        Log.d(TAG, "request $adKey $placementId $code")
    }

    /**
     * Only the request id and placement id reach the log; the source, priority, ad type, time,
     * info and bidding flag are dropped.
     */
    @JvmStatic
    fun reportImpression(requestId: String, sourceId: Long, priority: Int, adType: Int, timestamp: Long, info: Any?, placementId: String, bidding: Boolean) {
        Log.d(TAG, "impression $requestId $placementId")
    }

    @JvmStatic
    fun reportError(code: Int, throwable: Throwable, message: String, adType: Int, instanceId: Long, platformId: Int) {
        Log.d(TAG, "error $code $instanceId $throwable")
    }

    @JvmStatic
    fun logResult(type: Int, ok: Boolean) {
        Log.d(TAG, "init $type $ok")
    }
}

object EventSender {
    @JvmStatic
    fun send(event: LogEvent) {
        Log.d("AdReport", event.message)
    }
}

object FlowSwitchReporter {
    @JvmStatic
    fun reportFlowSwitch(strategyId: String?, country: String?, placementId: String?, old: OptAdInfoInner, requestId: UUID?, new: OptAdInfoInner, tag: Int) {
        Log.d("AdReport", "flow $placementId ${old.instanceId} -> ${new.instanceId} $tag")
    }
}
