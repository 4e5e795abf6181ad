package com.obvivex.model

import z6.FieldName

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
    @FieldName("account_type")
    val accountType: Int,
    @FieldName("user_type")
    val userType: Int,
    @FieldName("join_time")
    val joinTime: Long,
    @FieldName("last_time")
    val lastTime: Long,
    @FieldName("is_new_user")
    val isNewUser: Int,
)
