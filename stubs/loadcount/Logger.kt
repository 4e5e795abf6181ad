// Stand-in for the in-house ads SDK's request-count key builders (not a logger).
package loadcount

object Logger {
    @JvmStatic
    fun loadCountTimeInfoKey(instanceId: Long) = "key_ad_load_count_time_info,$instanceId"

    @JvmStatic
    fun loadCountTimeRecordKey(instanceId: Long) = "key_ad_load_count_time_record,$instanceId"
}
