package com.obvivex.network.entity.resp

/** The server only acknowledges feedback. */
class FeedbackResp
