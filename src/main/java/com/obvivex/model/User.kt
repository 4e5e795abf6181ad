package com.obvivex.model

import com.google.gson.annotations.SerializedName

/**
 *  Model danych użytkownika
 *
 * @property id 用户id
 * @property accountType 账号类型
 * @property userType 体验用户
 * @property joinTime 注册时间
 * @property lastTime 最后登录时间
 * @property isNewUser 是否新用户
 */
data class User(
    val id: Long,
    @SerializedName("account_type")
    val accountType: Int,
    @SerializedName("user_type")
    val userType: Int,
    @SerializedName("join_time")
    val joinTime: Long,
    @SerializedName("last_time")
    val lastTime: Long,
    @SerializedName("is_new_user")
    val isNewUser: Int,
)
