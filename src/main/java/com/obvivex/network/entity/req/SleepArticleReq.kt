package com.obvivex.network.entity.req

/** Asks for one sleep guide article. */
data class SleepArticleReq(val id: Int)
