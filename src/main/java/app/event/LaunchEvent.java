/*
 * Builds a launch event and allows it at most every three hours per device id, tracked by a stored
 * send time and a pending key shared through TimedEvent. recordDayTime deletes the stored time so
 * the next check passes at once; InteractLaunchEvent calls it after a date change.
 */
package app.event;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import agent.AgentConfig;
import agent.Event;
import agent.TimeUtil;

import storage.AgentStorage;

/**
 * {@link InteractLaunchEvent} 日志补充
 */
public final class LaunchEvent extends TimedEvent {

    /** 缓存key，用于记录launch触发时间，判断launch是否可以上报 */
    // SA_RECORD_DAY_TIME_1_${sdk的duid}
    public String cacheKey;

    public static void recordDayTime(Context context) {
        // Uses the same key format as shouldReport, so after removal the default 0 applies.
        AgentStorage.remove(new StringBuilder("SA_RECORD_DAY_TIME_1_").append(AgentConfig.getDuid(context)).toString());
    }

    @Override
    public final JsonArray buildPayload(Context context) {
        JsonArray array = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", "launch");
            Event.addCommonFields(context, json);
            json.addProperty("timestamp", TimeUtil.now());
            array.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    @Override
    public final boolean shouldReport(Context context) {
        if (isDuidEmpty(context)) {
            return false;
        }

        String key = new StringBuilder("SA_RECORD_DAY_TIME_1_").append(AgentConfig.getDuid(context)).toString();
        if (pendingKeys.contains(key)) {
            return false;
        }

        cacheKey = key;
        long lastTime = AgentStorage.getLong(key, 0L);
        long current = System.currentTimeMillis();
        // 3 * 60 * 60 * 1000 = 10,800,000 ms; with no stored time, the gap from 0 always exceeds
        // it.
        if (Math.abs(current - lastTime) >= 3 * 60 * 60 * 1000) {
            //3小时触发一次
            addKey(key);
            return true;
        }
        return false;
    }

    @Override
    public final void onSent(Context context) {
        removeKey(cacheKey);
        // Clearing the key lets the next instance pass the pending check and then compare against
        // the time stored here.
        AgentStorage.putLong(cacheKey, System.currentTimeMillis());
    }

    @Override
    public final void release(Context context) {
        removeKey(cacheKey);
    }

    public static LaunchEvent create() {
        return AgentConfig.disabled ? null : new LaunchEvent();
    }

}
