package com.obvivex.network.entity.req

/** Asks for the body of one science article. */
data class ArticlesDetailReq(val id: Int)
