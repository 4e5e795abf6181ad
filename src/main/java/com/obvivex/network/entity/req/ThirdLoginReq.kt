package com.obvivex.network.entity.req

import com.google.gson.annotations.SerializedName

/** Sign-in with a third-party account; type is ThirdLogin.FACEBOOK or ThirdLogin.GOOGLE. */
data class ThirdLoginReq(
    val type: Int,
    @SerializedName("account_id") val accountId: String,
    @SerializedName("display_name") val displayName: String,
    @SerializedName("avatar_url") val avatarUrl: String,
)
