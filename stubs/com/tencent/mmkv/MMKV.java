// Stand-in for Tencent MMKV (com.tencent:mmkv is not served here and its native library cannot load
// on the JVM): the same key/value calls, kept in SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class MMKV {
    private static Context context;
    private static MMKV defaultInstance;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Real MMKV returns an mmkv folder inside the files directory as its root, but this stub
     * returns the files directory itself.
     */
    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext();
        defaultInstance = null; // a new process: its own store
        return context.getFilesDir().getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (defaultInstance == null) defaultInstance = mmkvWithID("mmkv.default");
        return defaultInstance;
    }

    /**
     * Without initialize, this stub falls back to the app from Utils, whereas real MMKV throws
     * IllegalStateException.
     */
    public static MMKV mmkvWithID(String id) {
        Context ctx = context != null ? context : Utils.getApp();
        return new MMKV(ctx.getSharedPreferences(id, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, double value) {
        prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public double decodeDouble(String key, double defaultValue) {
        return prefs.contains(key) ? Double.longBitsToDouble(prefs.getLong(key, 0L)) : defaultValue;
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).apply();
    }
}
