package com.obvivex.network.entity.resp

import com.obvivex.db.entity.NewsEntity

/** One page of news; [token] asks for the next page (null on the last one). */
class NewsResp(val list: List<NewsEntity>?, val token: String?)
