// Stand-in for the in-house ads SDK's debug log.
package com.optimobi.ads.admanager.log

import android.util.Log

object AdLog {
    @JvmStatic
    var showDLog = false

    @JvmStatic
    fun isShowDLog() = showDLog

    @JvmStatic
    fun d(message: String?) = d("AdLog", message)

    @JvmStatic
    fun d(tag: String, message: String?) {
        if (showDLog) Log.d(tag, message ?: "")
    }

    @JvmStatic
    fun e(message: String?) {
        if (showDLog) Log.e("AdLog", message ?: "")
    }
}
