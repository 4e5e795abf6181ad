/*
 * Sleep guide articles of one requested page; list may be null.
 */
package com.obvivex.network.entity.resp

data class SleepArticleListResp(val list: List<SleepArticles>?)
