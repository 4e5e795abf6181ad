package com.obvivex.network.entity.resp

import com.google.gson.annotations.SerializedName

/** One sleep sound; duration is in seconds. */
data class MusicData(
    val id: Int,
    val name: String,
    @SerializedName("icon_url") val iconUrl: String,
    val url: String,
    val duration: Int,
)
