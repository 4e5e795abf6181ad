package com.obvivex.network.entity.resp

import com.obvivex.model.CheckVersionInfo

/** Answer of the version check; info is null when the server has nothing to offer. */
data class CheckVersionResp(val info: CheckVersionInfo?) {
    fun hasNewVersion() = info?.hasNewVersion() == true
}
