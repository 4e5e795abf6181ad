package com.obvivex.network.entity.req

/** A feedback message with the sender's contact. */
data class FeedbackReq(val content: String, val email: String)
