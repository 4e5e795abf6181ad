/*
 * Decides when an interact_launch event is due for the current device id and builds its payload.
 * shouldReport allows it once four hours have passed since the stored send time, or earlier when
 * the calendar date has changed in the configured time zone. It marks the per-device key as
 * pending, so another instance is refused until onSent or release clears it. onSent stores the
 * send time and, after a date change, also forces a launch event.
 */
package app.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import utils.DimenUtils;

import agent.AgentConfig;
import agent.Event;
import agent.TimeUtil;

import storage.AgentStorage;

/**
 * 交互启动事件，距上次记录超过4小时或跨天时上报
 */
public final class InteractLaunchEvent extends TimedEvent {

    /** 本地设备id为空时置为true */
    public static volatile boolean duidEmpty;

    /** 本次事件记录的时间 */
    public final String timestamp = String.valueOf(TimeUtil.now());

    /** 缓存key，用于记录interact_launch触发时间，判断interact_launch是否可以上报 */
    // SA_INTERACT_TIME_${sdk的duid}
    public String cacheKey;

    /**
     * Set only when the date rule, not the four-hour rule, allowed the report; onSent then also
     * posts a LaunchEvent.
     */
    public boolean dayChanged;

    @Override
    public final JsonArray buildPayload(Context context) {
        JsonArray array = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", "interact_launch");
            Event.addCommonFields(context, json);
            json.addProperty("timestamp", timestamp);
            array.add(json);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return array;
    }

    @Override
    public final boolean shouldReport(Context context) {
        if (isDuidEmpty(context)) {
            Log.e("AppInteractLaunchEvent", "isDuidEmpty");
            duidEmpty = true;
            return false;
        }
        String key = "SA_INTERACT_TIME_" + AgentConfig.getDuid(context);
        // Another instance for this device is already waiting to be sent.
        if (pendingKeys.contains(key)) {
            return false;
        }

        cacheKey = key;
        long current = System.currentTimeMillis();
        // 记录的上次交互时间
        long lastRecordTime = AgentStorage.getLong(key, 0L);
        // 4 * 60 * 60 * 1000 = 14,400,000 ms. With no stored time, the default 0 makes the gap
        // huge, so the first check always reports; Math.abs also lets a clock set back by four
        // hours trigger it.
        if (Math.abs(current - lastRecordTime) >= 4 * 60 * 60 * 1000) {
            //4小时触发一次
            addKey(key);
            return true;
        }

        // 生成日期格式化实例，用于格式化时间，例如 01-01-2023
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        AgentConfig config = AgentConfig.instance;
        TimeZone timeZone = config.timeZone;
        if (timeZone == null) {
            // 未设置时区时默认使用GMT-5
            if (!TextUtils.isEmpty("GMT-5")) {
                try {
                    timeZone = TimeZone.getTimeZone("GMT-5");
                } catch (Throwable e) {
                    timeZone = null;
                }
            } else {
                timeZone = null;
            }
            // Cached on the shared config, so later checks reuse the same zone.
            config.timeZone = timeZone;
        }
        // 设置格式化时间的时区
        dateFormat.setTimeZone(timeZone);

        String currentDate = dateFormat.format(current);
        String lastRecordDate = dateFormat.format(lastRecordTime);
        // Example: last record at 23:00 and now 01:00 in that zone is only two hours apart, but
        // the formatted dates differ, so the event is reported.
        if (!currentDate.equalsIgnoreCase(lastRecordDate)) {
            //不足4小时但与记录的时间不是同一天，触发一个interact_launch
            addKey(key);
            dayChanged = true;
            DimenUtils.log("AppInteractLaunchEvent", " day changed");
            return true;
        }
        return false;
    }

    @Override
    public final void onSent(Context context) {
        removeKey(cacheKey);
        AgentStorage.putLong(cacheKey, System.currentTimeMillis());
        if (dayChanged) {
            // Clears the launch record, so the posted LaunchEvent passes its three-hour check.
            LaunchEvent.recordDayTime(context);
            AgentConfig.instance.post(new LaunchEvent());
        }
    }

    @Override
    public final void release(Context context) {
        // Frees the key without writing a time, so the next check can report again.
        removeKey(cacheKey);
    }

    public static InteractLaunchEvent create() {
        // Returns null when the agent is disabled; callers must check for it.
        return AgentConfig.disabled ? null : new InteractLaunchEvent();
    }

}
