/*
 * Sends the register and install events together, once per installation. shouldReport allows this
 * only while no register time is stored and the static registering flag is clear. onSent stores
 * the time so it is not sent again, and release clears only the flag, so a send that did not go
 * out is tried again.
 */
package app.event;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import agent.Event;
import agent.TimeUtil;

import storage.AgentStorage;

/**
 * 注册日志 包括register和install事件
 */
public final class RegisterEvent extends TimedEvent {

    /**
     * Set while a send is outstanding; checks return false until onSent or release clears it.
     */
    public static volatile boolean registering;

    @Override
    public final JsonArray buildPayload(Context context) {
        JsonArray array = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            //注册事件，register_type固定为-1
            json.addProperty("event", "register");
            json.addProperty("register_type", -1);

            Event.addCommonFields(context, json);
            json.addProperty("timestamp", TimeUtil.now());

            array.add(json);

            //同时构造一个install事件
            array.add(buildInstallPayload(context));
        } catch (Throwable ignored) {
        }
        // Exceptions during building are swallowed, so the array may hold only the register event,
        // or nothing.
        return array;
    }

    @Override
    public final boolean shouldReport(Context context) {
        if (isDuidEmpty(context)) {
            return false;
        }

        // 本机注册时间，上报后写入当前时间
        long registerTime = AgentStorage.getLong("SA_REGISTER_TIME", 0L);
        boolean register = registerTime == 0;
        if (register && !registering) {
            registering = true;
            return true;
        }
        return false;
    }

    @Override
    public final void onSent(Context context) {
        registering = false;
        AgentStorage.putLong("SA_REGISTER_TIME", System.currentTimeMillis());
    }

    public final JsonObject buildInstallPayload(Context context) {
        JsonObject install = new JsonObject();
        install.addProperty("event", "install");

        // Stays 0 if the package lookup fails.
        long installTimestamp = 0;
        try {
            // 获取应用首次安装的时间
            String packName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packName, 0);
            installTimestamp = info.firstInstallTime;
        } catch (Throwable ignored) {
        }

        Event.addCommonFields(context, install);
        // 记录时刻
        install.addProperty("install_timestamp", installTimestamp);
        install.addProperty("timestamp", TimeUtil.now());
        return install;
    }

    @Override
    public final void release(Context context) {
        registering = false;
    }
}
