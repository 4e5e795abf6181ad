/*
 * Holds one session start or end event and builds its payload; startSession begins a new session.
 * Session state lives in storage (session id, sub-session id, total duration, background time) and
 * in the static elapsed-time fields that SessionTask reads and updates. Start events use type 1
 * and end events use type 2.
 */
package app.event;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import agent.AbstractEvent;
import agent.AgentConfig;
import agent.TimeUtil;

import storage.AgentStorage;

/**
 * 有关用户session的事件
 */
public final class SessionEvent extends AbstractEvent {

    /** 子session开始时记录的开机时间 */
    public static volatile long sessionStartElapsed = -1;

    /** 暂停记录时刻的开机时间 */
    public static volatile long pauseElapsed = -1;

    /**
     * Passed as a zero duration in start events.
     */
    public static final int DEFAULT_TYPE = 0;

    /** 事件类型 */
    public final int type;

    /** 启动session的开始时间 */
    public final long sessionId;

    /** 当type=2时才有效，本次session的整体时长 */
    public final long sessionDuration;

    /** 子session的开始时间 */
    public final long subSessionId;

    /** 当type=2时才有效，本次子session的整体时长 */
    public final long subSessionDuration;

    /** 创建本实例时，记录当前的绝对时间 */
    public final long timestamp;

    public SessionEvent(int type, long sessionId, long sessionDuration, long subSessionId, long subSessionDuration) {
        this.type = type;
        this.sessionId = sessionId;
        this.sessionDuration = sessionDuration;
        this.subSessionId = subSessionId;
        this.subSessionDuration = subSessionDuration;
        this.timestamp = TimeUtil.now();
    }

    /**
     * current is wall-clock ms and becomes the session id; currentRealTime is elapsedRealtime and
     * times the sub-session. Example: current 1000 gives session id 1000 and sub-session id 1001.
     */
    public static void startSession(Context context, long current, long currentRealTime) {
        //先移除上一次记录的session时长
        AgentStorage.remove("sp_key_session_duration");

        //当前session开始时间
        AgentStorage.putLong("sp_key_session_id", current);

        //清除退到后台的时间
        AgentStorage.remove("sp_key_sub_end_time");
        pauseElapsed = -1;

        //当子session开始时记录当前真实开机时长
        sessionStartElapsed = currentRealTime;

        //生成子session id，在session id之上+1
        long subSessionId = current + 1;
        AgentStorage.putLong("sp_key_sub_session_id", subSessionId);

        //发送事件，记录session开始
        AgentConfig.instance.post(new SessionEvent(1, current, DEFAULT_TYPE, subSessionId, DEFAULT_TYPE));
    }

    @Override
    public final JsonArray buildPayload(Context context) {
        JsonArray array = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            // Ids are sent with an _n1 suffix, e.g. session id 1000 becomes "1000_n1".
            json.addProperty("event", "session");

            //事件类型
            json.addProperty("type", type);

            // Durations of 0 or less are left out, so start events carry neither duration field.
            if (sessionDuration > 0) {
                //当session结束时，用户在前台的时长
                json.addProperty("session_duration", sessionDuration);
            }

            //session_id拼接一个_n1后缀
            json.addProperty("session_id", sessionId + "_n1");

            if (subSessionDuration > 0) {
                //当type = 2时发上个子session的时长
                json.addProperty("sub_session_duration", subSessionDuration);
            }

            //同session_id。
            json.addProperty("sub_session_id", subSessionId + "_n1");

            //记录时刻
            json.addProperty("timestamp", timestamp);

            array.add(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

}
