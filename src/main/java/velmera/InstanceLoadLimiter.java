package velmera;

import android.content.Context;

import com.optimobi.ads.ad.data.OptAdInfoInner;

import java.util.TreeMap;

import adlimit.PrefsUtil;

/**
 * Load-failure back-off of one instance: failure count and failure times in the ad preferences.
 */
public final class InstanceLoadLimiter {

    public static String getFailCountKey(long instanceId) {
        return loadFailCountKey(instanceId);
    }

    public static String getLastFailTimeKey(long instanceId) {
        return loadFailLastKey(instanceId);
    }

    public static String loadFailCountKey(long instanceId) {
        return "key_ad_load_fail_count," + instanceId;
    }

    public static String loadFailTimeKey(long instanceId) {
        return "key_ad_load_fail_time," + instanceId;
    }

    public static String loadFailLastKey(long instanceId) {
        return "key_ad_load_fail_last," + instanceId;
    }

    /** Failure count (as text) to seconds of back-off, from the ad's config. */
    public static TreeMap<String, Integer> getFailLimitMap(OptAdInfoInner ad) {
        TreeMap<String, Integer> map = ad.getFailLimitMap();
        return map != null ? map : new TreeMap<>();
    }

    public static void setFailLimited(Context context, OptAdInfoInner ad, boolean limited) {
        ad.setFailLimited(limited);
    }

    /** state 1 is a failed load: counts it and stamps its time; any other state clears the record. */
    public static void updateInstanceState(Context context, long instanceId, int state) {
        if (state == 1) {
            long now = System.currentTimeMillis();
            PrefsUtil.putInt(context, loadFailCountKey(instanceId), PrefsUtil.getInt(context, loadFailCountKey(instanceId)) + 1);
            if (PrefsUtil.getLong(context, loadFailTimeKey(instanceId), 0L) == 0L) {
                PrefsUtil.putLong(context, loadFailTimeKey(instanceId), now);
            }
            PrefsUtil.putLong(context, loadFailLastKey(instanceId), now);
        } else {
            PrefsUtil.remove(context, loadFailCountKey(instanceId));
            PrefsUtil.remove(context, loadFailTimeKey(instanceId));
            PrefsUtil.remove(context, loadFailLastKey(instanceId));
        }
    }
}
