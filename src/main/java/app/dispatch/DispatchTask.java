/*
 * Runs one of three small jobs on demand, chosen by the kind fixed at construction, with the two
 * stored objects cast to the types that branch expects. Kind 0 delivers each queued callback its
 * paired response and then has every request in the holder process it. Kind 1 forwards a video
 * size to a renderer event dispatcher. Any other kind reports an ad impression to the native ad's
 * listener. A mismatch between kind and object types fails with ClassCastException when run is
 * called.
 */
package app.dispatch;

import android.util.Pair;

import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchTask implements Runnable {
  public final int kind; // selects which of the bundled tasks runs
  /**
   * Holds the callback list, the event dispatcher or the native ad, depending on kind.
   */
  public final Object primary;
  public final Object secondary;

@Override
public final void run() {
    switch (this.kind) {
        case 0: {
            ArrayList<Pair> callbacks = (ArrayList)this.primary;
            RequestHolder requests = (RequestHolder)this.secondary;
            Intrinsics.checkNotNullParameter(callbacks, "$callbacks");
            Intrinsics.checkNotNullParameter(requests, "$requests");

            // All callbacks get their responses before any request is processed, and a null
            // pair.second fails the null check.
            for (Pair pair : callbacks) {
                Responses.ResponseCallback callback = (Responses.ResponseCallback)pair.first;
                Object second = pair.second;
                Intrinsics.checkNotNullExpressionValue(second, "pair.second");
                callback.onResult((Response)second);
            }

            for (RequestHolder.Request request : (ArrayList<RequestHolder.Request>)requests.requests) {
                request.process(requests);
            }

            return;
         }
        case 1: {
            ((VideoRendererEventListener.EventDispatcher)this.primary).videoSizeChanged((VideoSize)this.secondary);
            return;
         }

        default: {
            // Every kind other than 0 and 1 lands here, and the impression is dropped silently
            // when the ad has no listener in c.
            LevelPlayNativeAd nativeAd = (LevelPlayNativeAd)this.primary;
            AdInfo adInfo = (AdInfo)this.secondary;
            Intrinsics.checkNotNullParameter(nativeAd, "this$0");
            LevelPlayNativeAdListener listener = nativeAd.c;
            if (listener != null) {
                listener.onAdImpression(nativeAd, adInfo);
            }
            return;
        }
    }
}

   public DispatchTask(Object primary, Object secondary, int kind) {
      super();
    this.kind = kind;
    this.primary = primary;
      this.secondary = secondary;
   }
}
