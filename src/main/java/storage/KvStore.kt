package storage

import com.tencent.mmkv.MMKV
import json.GsonParser

/**
 * The app's key/value store over the default MMKV. The Boolean that the put/get calls pass marks a
 * value as saved at once; MMKV writes every value at once, so it changes nothing here.
 */
object KvStore {

    val instance: KvStore get() = this

    val mmkv: MMKV? get() = MMKV.defaultMMKV()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = MMKV.defaultMMKV().decodeBool(key, defaultValue)

    fun getInt(key: String, sync: Boolean): Int = MMKV.defaultMMKV().decodeInt(key, 0)

    fun putInt(key: String, value: Int, sync: Boolean) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun getLong(key: String, sync: Boolean): Long = MMKV.defaultMMKV().decodeLong(key, 0L)

    fun putLong(key: String, value: Long, sync: Boolean) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun saveObject(key: String, value: Any?, sync: Boolean) {
        MMKV.defaultMMKV().encode(key, GsonParser.getGson().toJson(value))
    }
}
