package com.obvivex.network.entity.resp

import com.obvivex.db.entity.ArticlesEntity

/** The science articles, stored as they come in ArticlesEntity. */
data class ArticlesResponse(val list: List<ArticlesEntity>?)
