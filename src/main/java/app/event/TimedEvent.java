/*
 * Base for periodic events that place a per-kind cache key in a shared pending set, so only one
 * instance of each kind is outstanding at a time; it also overrides the event name and the retry
 * backoff.
 */
package app.event;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import java.util.concurrent.CopyOnWriteArraySet;

import agent.AgentConfig;
import agent.Event;

/**
 * 定时发送的日志，使用缓存key，来控制在同一时刻只存在一个相同日志
 */
public abstract class TimedEvent extends Event {

    /** 待上报的定时日志key */
    public static final CopyOnWriteArraySet<String> pendingKeys = new CopyOnWriteArraySet<>();

    public static void addKey(String key) {
        // Empty or null keys are ignored, so release can be called even when shouldReport never
        // set a key.
        if (!TextUtils.isEmpty(key)) {
            pendingKeys.add(key);
        }
    }

    public static void removeKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            pendingKeys.remove(key);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public final String eventName(Context context) {
        String eventName = AgentConfig.instance.customEventName;
        if (!TextUtils.isEmpty(eventName)) {
            return eventName;
        }
        return super.eventName(context);
    }

    /** 重试间隔，按2的幂次递增，指数最大为12 */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public final int retryDelay(int sequence) {
        // Sequences 0 and 1 wait 100 ms; sequence 2 waits 500, 3 waits 1000, and from 14 on the
        // delay stays at 4096 * 500 = 2,048,000 ms.
        if (sequence < 2) {
            return 100;
        }
        int power = sequence - 2;
        power = power > 12 ? 12 : power;
        return (int) (Math.pow(2.0, power) * 500.0);
    }

}
