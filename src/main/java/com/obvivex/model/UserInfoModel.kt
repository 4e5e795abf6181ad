package com.obvivex.model

import com.obvivex.network.entity.resp.AuthResp

/**
 * Dane logowania
 *
 * @property isLogin Czy sie zalogowales
 * @property model    Dane Zalogowaly
 * @property thirdLogin   Dane do logowania strony trzeciej
 */
data class UserInfoModel(var isLogin: Boolean, var model: AuthResp?, var thirdLogin: ThirdLogin?)
