package com.obvivex.network.entity.resp

import com.obvivex.db.entity.ArticlesContentEntity

/** The body of one science article, stored as it comes in ArticlesContentEntity. */
data class ArticlesDetailResponse(val article: ArticlesContentEntity?)
