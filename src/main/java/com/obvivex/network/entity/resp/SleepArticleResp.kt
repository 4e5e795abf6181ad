/*
 * One requested sleep guide article; article may be null.
 */
package com.obvivex.network.entity.resp

data class SleepArticleResp(val article: SleepArticles?)
