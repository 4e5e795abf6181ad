package com.obvivex.network.entity.resp

/** One sleep guide article. */
data class SleepArticles(val id: Int, val title: String?, val content: String?)
