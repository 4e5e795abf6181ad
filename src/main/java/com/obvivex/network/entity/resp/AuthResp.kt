package com.obvivex.network.entity.resp

import com.obvivex.model.User

/** Answer of a third-party sign-in: the account and the token of the session. */
data class AuthResp(val user: User?, val token: String?)
