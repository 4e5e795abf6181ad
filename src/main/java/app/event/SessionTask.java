/*
 * Updates session state when the app comes to the foreground (type 1) or goes to the background
 * (any other type), and posts the matching SessionEvent. Coming to the foreground starts a new
 * session after more than 30 minutes away or when stored state is missing; otherwise it opens a
 * new sub-session in the same session. Going to the background stores the leave time and posts an
 * end event that adds the sub-session length to the session total.
 */
package app.event;

import android.content.Context;
import android.os.SystemClock;

import java.util.concurrent.Callable;

import agent.AgentConfig;

import storage.AgentStorage;

public final class SessionTask implements Callable {

    public final Context context;
    public final int type;

    @Override
    public final Object call() {
        Context context = this.context;
        int type = this.type;
        long current = System.currentTimeMillis();
        long currentRealTime = SystemClock.elapsedRealtime();

        if (1 == type) {
            //进入前台
            long subSessionEndTime = AgentStorage.getLong("sp_key_sub_end_time", -1L);
            // -1 means no background time is stored, so a new session starts.
            if (-1 == subSessionEndTime) {
                SessionEvent.startSession(context, current, currentRealTime);
            } else {
                // The wall-clock gap is the default; when a pause was recorded in this process,
                // the elapsedRealtime gap is used instead, which ignores clock changes.
                long backgroundInterval = current - subSessionEndTime;
                if (SessionEvent.pauseElapsed != -1) {
                    backgroundInterval = currentRealTime - SessionEvent.pauseElapsed;
                }
                // 30 * 60 * 1000 = 1,800,000 ms.
                if (Math.abs(backgroundInterval) > 30 * 60 * 1000) {
                    //归属于另一个新的session
                    SessionEvent.startSession(context, current, currentRealTime);
                } else {
                    //归属于同一个session只是分了新的子session
                    long sessionId = AgentStorage.getLong("sp_key_session_id", -1L);
                    if (-1 == sessionId) {
                        SessionEvent.startSession(context, current, currentRealTime);
                    } else {
                        AgentStorage.remove("sp_key_sub_end_time");
                        SessionEvent.pauseElapsed = -1;
                        SessionEvent.sessionStartElapsed = currentRealTime;
                        long subSessionId = current + 1;
                        AgentStorage.putLong("sp_key_sub_session_id", subSessionId);
                        AgentConfig.instance.post(new SessionEvent(1, sessionId, 0, subSessionId, 0));
                    }
                }
            }
        } else {
            //退到后台
            AgentStorage.putLong("sp_key_sub_end_time", current);
            SessionEvent.pauseElapsed = currentRealTime;
            long sessionId = AgentStorage.getLong("sp_key_session_id", -1L);
            long subSessionId = AgentStorage.getLong("sp_key_sub_session_id", -1L);
            long subSessionStartTime = SessionEvent.sessionStartElapsed;
            SessionEvent.sessionStartElapsed = -1;

            // Without stored ids or a start elapsed time (the static field is -1 in a fresh
            // process), the sub-session length is unknown.
            if (-1 == sessionId || -1 == subSessionId) {
                subSessionStartTime = -1;
            }

            if (subSessionStartTime == -1) {
                // The fallback end event uses the current time as the session id and 1 ms for both
                // durations.
                AgentStorage.putLong("sp_key_session_duration", 1L);
                AgentConfig.instance.post(new SessionEvent(2, current, 1, current + 1, 1));
            } else {
                // Example: a sub-session started at elapsed 10,000 and ended at 70,000 lasts
                // 60,000; a stored total of 120,000 becomes 180,000.
                long subSessionDuration = currentRealTime - subSessionStartTime;
                // Kept at least 1 so the payload always includes the duration.
                if (subSessionDuration <= 0) {
                    subSessionDuration = 1;
                }
                long sessionDuration = AgentStorage.getLong("sp_key_session_duration", 0L);
                sessionDuration += subSessionDuration;
                AgentStorage.putLong("sp_key_session_duration", sessionDuration);
                AgentConfig.instance.post(new SessionEvent(2, sessionId, sessionDuration, subSessionId, subSessionDuration));
            }
        }

        return null;
    }

    public SessionTask(Context context, int type) {
        this.context = context;
        this.type = type;
    }

}
