/*
 * Keeps one preference string per instance, under the key from Logger. The count is written first,
 * then the load result goes on to CloudSmithUtils.
 */
package velmera;

import android.content.Context;
import android.text.TextUtils;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.ad.data.RequestFrequencyInterval;

import java.util.UUID;

import adlimit.Logger;
import adlimit.PrefsUtil;

/**
 * Records a load attempt of one instance: its request count in the current window
 * ("firstTime,count") and its result for the waterfall statistics.
 */
public final class InstanceTracker {

    public static void track(Context context, OptAdInfoInner ad, UUID reqId, boolean success) {
        long instanceId = ad.getInstanceId();
        String key = Logger.getRequestRecordKey(instanceId);
        String record = PrefsUtil.getString(context, key);
        RequestFrequencyInterval interval = Logger.getRequestFrequencyInterval(ad);
        // With no interval config the window is 0 ms, so every call starts a new window.
        long windowMillis = interval == null ? 0L : interval.getInterval() * 1000L;
        long now = System.currentTimeMillis();
        String[] parts = TextUtils.isEmpty(record) ? null : record.split(",");
        // Example: a 60 s window, record "1000,3" and now 31000. Since 30000 < 60000, the record
        // becomes "1000,4". An empty, malformed or expired record restarts at now with count 1.
        if (parts != null && parts.length == 2 && now - Long.parseLong(parts[0]) < windowMillis) {
            PrefsUtil.putString(context, key, parts[0] + "," + (Integer.parseInt(parts[1]) + 1));
        } else {
            PrefsUtil.putString(context, key, now + ",1");
        }
        CloudSmithUtils.notifyLoadResult(context, ad, instanceId, reqId, success);
    }
}
