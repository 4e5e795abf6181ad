/*
 * Builds a single updateVersion event with only the event name and a timestamp; unlike the other
 * events here, it adds no common fields and defines no report condition.
 */
package app.event;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import agent.AbstractEvent;
import agent.TimeUtil;

/**
 * 更新版本日志
 */
public final class UpdateVersionEvent extends AbstractEvent {

    @Override
    public final JsonArray buildPayload(Context context) {
        JsonArray array = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", "updateVersion");

            json.addProperty("timestamp", TimeUtil.now());

            array.add(json);
        } catch (Exception ignored) {
        }
        return array;
    }

}
