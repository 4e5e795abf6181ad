/*
 * Holds one shared instance whose show-time lists, in seconds, are trimmed by removeExpired
 * against an interval. The interval configs sit in public fields that callers fill in.
 * setShowLimited only forwards the flag to the ad.
 */
package velmera;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.ad.data.ShowFrequencyInterval;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Recent show times (seconds) per level: app, ad type, instance, network, network plus ad type.
 */
public final class ShowFrequencyManager {
    /**
     * Created with the class, so getInstance never returns null.
     */
    private static final ShowFrequencyManager INSTANCE = new ShowFrequencyManager();

    public ShowFrequencyInterval instanceInterval;
    public Map<String, ShowFrequencyInterval> adnIntervalMap;
    public Map<String, ShowFrequencyInterval> globalIntervalMap;
    public final List<Long> globalShowTimes = new java.util.ArrayList<>();
    public final Map<Integer, List<Long>> adTypeShowTimes = new HashMap<>();
    public final Map<Long, List<Long>> instanceShowTimes = new HashMap<>();
    public final Map<Integer, List<Long>> adnShowTimes = new HashMap<>();
    public final Map<Integer, Map<Integer, List<Long>>> adnTypeShowTimes = new HashMap<>();

    public static ShowFrequencyManager getInstance() {
        return INSTANCE;
    }

    /** Drops the show times that lie an interval or more before now. */
    public void removeExpired(List<Long> showTimes, long nowSeconds, long interval) {
        // An explicit iterator lets entries be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<Long> iterator = showTimes.iterator();
        while (iterator.hasNext()) {
            // A time exactly one interval old is dropped. With now 100 and interval 60, a time of
            // 40 gives 60 >= 60 and is removed, while 41 stays.
            if (nowSeconds - iterator.next() >= interval) {
                iterator.remove();
            }
        }
    }

    public static void setShowLimited(OptAdInfoInner ad, boolean limited) {
        ad.setShowLimited(limited);
    }
}
