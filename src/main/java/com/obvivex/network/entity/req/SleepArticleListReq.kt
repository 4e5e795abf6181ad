package com.obvivex.network.entity.req

/** Asks for one page of sleep guide articles. */
data class SleepArticleListReq(val page: Int)
