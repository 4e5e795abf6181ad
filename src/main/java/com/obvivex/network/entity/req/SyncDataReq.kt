package com.obvivex.network.entity.req

import com.google.gson.annotations.SerializedName

/** Asks for the records stored on the server after lastTime. */
data class SyncDataReq(@SerializedName("last_time") val lastTime: Long)
